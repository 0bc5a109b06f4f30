package com.beltezo.jpushlibrary.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Ties push messages to the logged-in rider: the rider's mobile is the device's push alias.
 */
public class JpushUtil {

    private static int sequence;

    public static void setJpushTag(Context context, String mobile) {
        JPushInterface.setAlias(context, ++sequence, mobile);
    }

    public static void logout(Context context, String mobile) {
        JPushInterface.deleteAlias(context, ++sequence);
    }
}
