package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush SDK's entry point (the SDK is not served): it keeps what the app set up
 * with it; no push server is reached.
 */
public class JPushInterface {

    static boolean initialized;
    static String alias;
    static boolean lbsEnabled = true;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** The alias pushes to this device are addressed to; null when none is set. */
    public static String getAlias() {
        return alias;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }
}
