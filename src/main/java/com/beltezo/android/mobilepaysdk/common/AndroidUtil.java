package com.beltezo.android.mobilepaysdk.common;

import android.content.Context;
import android.os.Build;

/**
 * The device facts the SDK's requests carry.
 */
public class AndroidUtil {

    public static String getDeviceBrand(Context context) {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The device id the app handed the SDK (PMP.deviceId), or "" when it handed none.
     */
    public static String getDeviceId(String deviceId) {
        return deviceId == null ? "" : deviceId;
    }
}
