package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's entry point (the SDK is not served): it keeps what the app set up
 * with it; no push server is reached.
 */
public class JPushInterface {

    static boolean initialized;
    static boolean lbsEnabled = true;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }
}
