package com.beltezo.android.qujing.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.beltezo.android.qujing.bean.SupportCity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Process-wide state, filled by the application class when the process starts.
 */
public class Session {

    public static Context mContext;
    /**
     * Posts to the main looper; the biz callbacks return through it.
     */
    public static Handler mHandler;
    public static ExecutorService executorService;
    public static int screenWidth;
    public static int screenHeight;
    public static SupportCity currentCity;
    public static boolean isAdBlackList;
    public static boolean hasNewMessage;
    public static boolean hasNewFeekMessage;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        executorService = Executors.newCachedThreadPool();
        currentCity = qujing();
        initHW();
    }

    public static SupportCity currentCity() {
        return currentCity;
    }

    private static SupportCity qujing() {
        SupportCity city = new SupportCity();
        city.cityName = "曲靖市";
        city.enCityName = "qujing";
        city.shortName = "曲靖";
        city.cityCode = Dictionarys.CITY_CODE;
        city.latitude = 25.490;
        city.longitude = 103.796;
        city.amapProvince = "云南省";
        city.amapCityName = "曲靖市";
        city.amapCityCode = 530300;
        city.supportBus = 1;
        return city;
    }

    /**
     * Reads the screen's width and height in pixels.
     */
    public static void initHW() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void UMClickEvent(String eventId) {
        MobclickAgent.onEvent(mContext, eventId);
    }

    /**
     * Android P warns in a dialog about reflective access to hidden API; this turns the warning off.
     */
    @SuppressLint("PrivateApi")
    public static void closeAndroidPDialog() {
        try {
            Class<?> packageParser = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = packageParser.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method current = activityThread.getDeclaredMethod("currentActivityThread");
            current.setAccessible(true);
            Object thread = current.invoke(null);
            Field warned = activityThread.getDeclaredField("mHiddenApiWarningShown");
            warned.setAccessible(true);
            warned.setBoolean(thread, true);
        } catch (Exception e) {
        }
    }

    /**
     * Since Android P a WebView data directory cannot be shared between processes: each process
     * other than the main one gets its own suffix.
     */
    public static void webviewSetPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!context.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
