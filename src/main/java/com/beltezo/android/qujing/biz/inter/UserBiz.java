/*
 * Declares account requests: login, logout, checking whether a mobile number is already bound,
 * requesting an SMS code, changing the bound mobile and uploading an avatar. Only login has a
 * dedicated result model; the rest report through a JsonBaseModel listener. It does not extend
 * BaseBiz, so it has no cancel.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostLoginModel;
import com.beltezo.android.qujing.model.post.PostSmsCodeModel;
import com.beltezo.android.qujing.model.post.PostUpdateAvatarModel;
import com.beltezo.android.qujing.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.qujing.model.post.PostVerifyMobileModel;
import com.beltezo.android.qujing.model.post.PostZhuxiaoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonLoginModel;

public interface UserBiz{

    void login(PostLoginModel postModel, OnPostListener<JsonLoginModel> listener);

    /**
     * 注销
     */
    void logout(PostZhuxiaoModel postModel, OnPostListener<JsonBaseModel> listener);


    /**
     * 验证绑定手机号码是否已经存在
     */
    void verifyMobile(PostVerifyMobileModel postModel, OnPostListener<JsonBaseModel> listener);
    /**
     * 获取验证码
     * @param postModel PostSmsCodeModel
     */
    void getSmsCode(PostSmsCodeModel postModel, OnPostListener<JsonBaseModel> listener);

    /**
     * UpdateBindMobileNo
     */
    void  updateBindMobile(PostUpdateBindMobileModel postModel, OnPostListener<JsonBaseModel> listener);

    /**
     * 上传头像
     * @param postModel PostUpdateAvatarModel
     */
    void updateAvatar(PostUpdateAvatarModel postModel, OnPostListener<JsonBaseModel> listener);
}
