package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for XXPermissions (the library is not served). Permissions already held answer at
 * once; the others are asked of the system through the activity, and its answer goes to the
 * callback: the granted permissions to onGranted, the others to onDenied, "never" when the system
 * would not ask again.
 */
public class XXPermissions {

    private static int requests;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> launcher;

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

    public void request(final OnPermissionCallback callback) {
        List<String> asked = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                asked.add(permission);
            }
        }
        if (asked.isEmpty()) {
            answer(callback);
            return;
        }
        launcher = ((ComponentActivity) activity).getActivityResultRegistry().register("XXPermissions" + ++requests,
                new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.unregister();
                        answer(callback);
                    }
                });
        launcher.launch(asked.toArray(new String[0]));
    }

    /** Answers from what the system holds now. */
    private void answer(OnPermissionCallback callback) {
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
