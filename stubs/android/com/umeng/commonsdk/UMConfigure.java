package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics set-up (the served SDK does not load in this host): it keeps the
 * key it was given; nothing is sent.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    static String appKey;
    static boolean initialized;

    public static void preInit(Context context, String key, String channel) {
        appKey = key;
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = appKey != null;
    }

    public static boolean isInit() {
        return initialized;
    }
}
