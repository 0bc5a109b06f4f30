package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the JPush SDK's entry point (the SDK is not served): it keeps what the app set up
 * with it; no push server is reached. push() is the push service's side: a custom message to the
 * device's alias reaches the app's message receiver.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    static boolean initialized;
    static String alias;
    static boolean lbsEnabled = true;
    static Context context;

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
        JPushInterface.context = context.getApplicationContext();
    }

    /** Delivers a custom message sent to alias, when that is this device's alias. */
    public static void push(String alias, String message) {
        if (alias != null && alias.equals(JPushInterface.alias)) {
            context.sendBroadcast(new Intent(ACTION_MESSAGE_RECEIVED).setPackage(context.getPackageName())
                    .putExtra(EXTRA_MESSAGE, message));
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void setLbsEnable(Context context, boolean enable) {
        lbsEnabled = enable;
    }
}
