/*
 * Callbacks for loading user info, updating it and updating the avatar, which arrives as a URL
 * string.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonUserInfoResult;

public interface IMySettingView {

    void getUserInfoError(String error);

    void setUser(JsonUserInfoResult result);

    void onUpdateInfo();

    void onUpdateInfoError(String error);

    void onUpdateAvatar(String avatarUrl);
}
