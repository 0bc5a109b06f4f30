package cn.jiguang.api.utils;

import android.content.Context;

/**
 * Stand-in for JPush's consent switch (the SDK is not served): it keeps whether the rider allowed
 * data collection.
 */
public class JCollectionAuth {

    static boolean auth;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean getAuth(Context context) {
        return auth;
    }
}
