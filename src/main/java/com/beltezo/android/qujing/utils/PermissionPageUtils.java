package com.beltezo.android.qujing.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in the system settings, where its permissions are granted by hand.
 */
public class PermissionPageUtils {

    private final Activity activity;

    public PermissionPageUtils(Activity activity) {
        this.activity = activity;
    }

    public void jumpPermissionPage() {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
