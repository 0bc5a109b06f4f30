package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for XXPermissions (the library is not served). The permission dialog belongs to the
 * system, so this answers from what the system holds: the granted permissions go to onGranted, the
 * others to onDenied, "never" when the system would not ask again.
 */
public class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** The app's page in the system settings, where permissions are granted by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
