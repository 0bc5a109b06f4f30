/*
 * Permission callback: onGranted, or onDenied with the permissions that were refused.
 */
package com.beltezo.android.qujing.listener;

import java.util.List;

public interface IPermission {

    void onGranted();

    void onDenied(List<String> deniedPermission);

}
