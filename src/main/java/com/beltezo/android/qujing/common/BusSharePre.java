/*
 * Wraps one private SharedPreferences file behind typed static getters and setters. Each call
 * fetches the file again through Session.mContext, so Session.init must have run first, or sp()
 * throws a NullPointerException. Writes use apply(), which updates the in-memory values at once
 * and saves to disk in the background, so a read right after a write sees the new value. A missing
 * string key reads as null; other types fall back to the default their getter names.
 */
package com.beltezo.android.qujing.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The app's stored settings and the logged-in rider, in one SharedPreferences file.
 */
public class BusSharePre {

    /**
     * Changing this file name starts an empty file, and every value stored under the old name is
     * no longer read.
     */
    private static final String NAME = "qujing_bus";

    /**
     * These strings are the stored key names; renaming one leaves what was saved under the old
     * name unread.
     */
    private static final String USER_ID = "USER_ID";
    private static final String USER_MOBILE = "USER_MOBILE";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_AVATAR = "USER_AVATAR";
    private static final String DEVICE_ID = "DEVICE_ID";
    private static final String YINSI_STATUS = "YINSI_STATUS";
    private static final String REQUEST_PERMISSION = "REQUEST_PERMISSION";
    private static final String SPLASH_IMAGE_URL = "SPLASH_IMAGE_URL";
    private static final String SPLASH_CLICK_URL = "SPLASH_CLICK_URL";
    private static final String DISPLAYSECONDS = "DISPLAYSECONDS";
    private static final String AD_BLACK = "AD_BLACK";
    private static final String LAST_MESSAGE_ID = "LAST_MESSAGE_ID";
    private static final String LAST_REPLY_DATE = "LAST_REPLY_DATE";
    private static final String NEW_MESSAGE_COUNT = "NEW_MESSAGE_COUNT";
    private static final String NEW_FEED_MESSAGE_COUNT = "NEW_FEED_MESSAGE_COUNT";
    private static final String IS_EMP = "IS_EMP";
    private static final String CLOUD_CARD_TYPE = "CLOUD_CARD_TYPE";
    private static final String OLD_VERSION = "OLD_VERSION";
    private static final String IMAGE_NAME = "IMAGE_NAME";

    /**
     * getSharedPreferences returns the same cached object for the same name within a process, so
     * fetching it on every access costs little.
     */
    private static SharedPreferences sp() {
        return Session.mContext.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key) {
        return sp().getString(key, null);
    }

    private static void put(String key, String value) {
        // Each put opens and applies its own editor, so several puts are separate writes;
        // clearLogin batches its removals in one editor instead.
        sp().edit().putString(key, value).apply();
    }

    private static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Takes a raw key string; because the key constants are private, callers must pass the literal
     * stored name for it to match.
     */
    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }

    /**
     * Forgets the logged-in rider.
     */
    public static void clearLogin() {
        // Only the rider's fields are removed; the device id, consent version, splash data and
        // message markers stay across a logout.
        sp().edit().remove(USER_ID).remove(USER_MOBILE).remove(USER_NAME).remove(USER_AVATAR)
                .remove(IS_EMP).remove(CLOUD_CARD_TYPE).apply();
    }

    public static String getUserId() {
        return getString(USER_ID);
    }

    public static void setUserId(String userId) {
        put(USER_ID, userId);
    }

    public static String getUserMobile() {
        return getString(USER_MOBILE);
    }

    public static void setUserMobile(String mobile) {
        put(USER_MOBILE, mobile);
    }

    public static String getUserName() {
        return getString(USER_NAME);
    }

    public static void setUserName(String name) {
        put(USER_NAME, name);
    }

    public static String getUserAvatar() {
        return getString(USER_AVATAR);
    }

    public static void setUserAvatar(String avatar) {
        put(USER_AVATAR, avatar);
    }

    public static String getDeviceId() {
        return getString(DEVICE_ID);
    }

    public static void setDeviceId(String deviceId) {
        put(DEVICE_ID, deviceId);
    }

    /**
     * The app version whose privacy terms were agreed to.
     */
    public static String getYinSiStatus() {
        // null until a consent version has been stored.
        return getString(YINSI_STATUS);
    }

    public static void setYinSiStatus(String version) {
        put(YINSI_STATUS, version);
    }

    public static boolean getRequestPermission() {
        // Defaults to true, so a fresh install reads as needing to ask for permissions until false
        // is saved.
        return sp().getBoolean(REQUEST_PERMISSION, true);
    }

    public static void setRequestPermission(boolean request) {
        put(REQUEST_PERMISSION, request);
    }

    public static String getSplashImageUrl() {
        return getString(SPLASH_IMAGE_URL);
    }

    public static void setSplashImageUrl(String url) {
        put(SPLASH_IMAGE_URL, url);
    }

    public static String getSplashClickUrl() {
        return getString(SPLASH_CLICK_URL);
    }

    public static void setSplashClickUrl(String url) {
        put(SPLASH_CLICK_URL, url);
    }

    public static int getDisplaySeconds() {
        // 0 when no value has been stored.
        return sp().getInt(DISPLAYSECONDS, 0);
    }

    public static void setDisplaySeconds(int seconds) {
        put(DISPLAYSECONDS, seconds);
    }

    public static boolean isAdBlack() {
        return sp().getBoolean(AD_BLACK, false);
    }

    public static void setAdBlack(boolean adBlack) {
        put(AD_BLACK, adBlack);
    }

    public static int getLastMessageId() {
        // 0 before any message id has been saved.
        return sp().getInt(LAST_MESSAGE_ID, 0);
    }

    public static void setLastMessageId(int id) {
        put(LAST_MESSAGE_ID, id);
    }

    public static String getLastReplyDate() {
        return getString(LAST_REPLY_DATE);
    }

    public static void setLastReplyDate(String date) {
        put(LAST_REPLY_DATE, date);
    }

    public static void setNewMessageCount(int count) {
        put(NEW_MESSAGE_COUNT, count);
    }

    public static void setNewFeedMessageCount(int count) {
        put(NEW_FEED_MESSAGE_COUNT, count);
    }

    public static boolean getIsEmp() {
        return sp().getBoolean(IS_EMP, false);
    }

    public static void setIsEmp(boolean isEmp) {
        put(IS_EMP, isEmp);
    }

    public static void setCloudCardType(int type) {
        put(CLOUD_CARD_TYPE, type);
    }

    public static void setOldVersion(int oldVersion) {
        put(OLD_VERSION, oldVersion);
    }

    public static void setImageName(String name) {
        put(IMAGE_NAME, name);
    }

    /**
     * The picture the camera takes for a new avatar.
     */
    public static String getAVATART_CAMERA_IAMGE_PATH() {
        // The camera and crop paths share one directory and one stored name and differ only by the
        // camera_ prefix; with no name stored, this path ends in camera_null.
        return new File(Session.mContext.getExternalFilesDir(null), "camera_" + getString(IMAGE_NAME)).getPath();
    }

    /**
     * The cropped avatar.
     */
    public static String getAVATART_CROP_IAMGE_PATH() {
        // setImageName must run first: with no name stored, getString returns null and the File
        // constructor throws a NullPointerException.
        return new File(Session.mContext.getExternalFilesDir(null), getString(IMAGE_NAME)).getPath();
    }
}
