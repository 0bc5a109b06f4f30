package com.beltezo.android.qujing.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.beltezo.android.qujing.common.BusSharePre;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AndroidUtil {

    /**
     * Where the crop writes the new avatar; set by createImageFile.
     */
    public static Uri uri;
    /**
     * Where the camera writes its picture; set by createCameraFile.
     */
    public static Uri cameraUri;

    /**
     * The app's device id, made and stored after consent (GuideActivity); null before it.
     */
    public static String getDeviceId() {
        return BusSharePre.getDeviceId();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The version the privacy consent is tied to: the version name.
     */
    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Whether a "yyyy-MM-dd HH:mm:ss" time lies today.
     */
    public static boolean IsToday(String time) throws ParseException {
        return daysAgo(time) == 0;
    }

    public static boolean IsYesterday(String time) throws ParseException {
        return daysAgo(time) == 1;
    }

    private static int daysAgo(String time) throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (day.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return today.get(Calendar.DAY_OF_YEAR) - day.get(Calendar.DAY_OF_YEAR);
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        boolean yesterday = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        return yesterday ? 1 : -1;
    }

    /**
     * Makes the file the camera writes a new avatar to, BusSharePre's camera path, and its uri.
     */
    public static void createCameraFile(Context context) {
        File file = new File(BusSharePre.getAVATART_CAMERA_IAMGE_PATH());
        cameraUri = FileProvider.getUriForFile(context, context.getPackageName() + ".MyPicProvider", file);
    }

    /**
     * Makes the file the crop writes the avatar to, BusSharePre's crop path, and its uri.
     */
    public static void createImageFile(Context context) {
        uri = Uri.fromFile(new File(BusSharePre.getAVATART_CROP_IAMGE_PATH()));
    }
}
