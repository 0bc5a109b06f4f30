/*
 * Declares a user info read, a user info update and an avatar upload, each answered through a
 * listener. Unlike most interfaces here it does not extend BaseBiz, so it declares no cancel
 * operation.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostBaseModel;
import com.beltezo.android.qujing.model.post.PostUpdateAvatarModel;
import com.beltezo.android.qujing.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonUserInfoModel;

public interface MySettingBiz {

    /**
     * 用户信息
     */
    void getUserInfo(PostBaseModel postModel, OnPostListener<JsonUserInfoModel> listener);

    /**
     * 修改用户信息
     */
    void updateUserInfo(PostUpdateUserInfoModel postModel, OnPostListener<JsonBaseModel> listener);

    /**
     * 上传头像
     */
    void updateAvatar(PostUpdateAvatarModel postModel, OnPostListener<JsonBaseModel> listener);

}
