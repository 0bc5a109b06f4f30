/*
 * Avatar update callbacks plus getAActivity, which exposes the host Activity.
 */
package com.beltezo.android.qujing.ui.iview;

import android.app.Activity;

public interface IUserView {
    void onUpdateAvatar(String avatarUrl);

    void onUpdateInfoError(String error);

    Activity getAActivity();
}
