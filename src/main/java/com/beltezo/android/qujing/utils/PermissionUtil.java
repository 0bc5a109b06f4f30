/*
 * Checks the grant results that come back from a permission request.
 */
package com.beltezo.android.qujing.utils;

import android.content.pm.PackageManager;

public class PermissionUtil {

    /**
     * True when every requested permission was granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which Android returns when the request was cancelled, counts as
        // not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
