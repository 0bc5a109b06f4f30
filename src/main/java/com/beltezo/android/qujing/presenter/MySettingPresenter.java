/*
 * Reads and edits the passenger's profile through one MySettingBiz. getUserInfo loads it,
 * updateUserInfo changes name and gender, and updateUserAvatar saves a new image url. Every
 * callback returns early when mView is null, so results that arrive with no view attached are
 * dropped. getUserInfo and updateUserAvatar sign with setSign(model), while updateUserInfo uses
 * sign().
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.MySettingBizImpl;
import com.beltezo.android.qujing.biz.inter.MySettingBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostUpdateAvatarModel;
import com.beltezo.android.qujing.model.post.PostUpdateUserInfoModel;
import com.beltezo.android.qujing.model.post.PostUserInfoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonUserInfoModel;
import com.beltezo.android.qujing.ui.iview.IMySettingView;

public class MySettingPresenter extends BasePresenter<IMySettingView> {

    MySettingBiz biz;

    public MySettingPresenter() {
        super();
        biz = new MySettingBizImpl();
    }

    public void getUserInfo(String userId) {
        PostUserInfoModel model = new PostUserInfoModel();
        model.datas.passengerId = userId;
        model.setSign(model);
        biz.getUserInfo(model, new OnPostListener<JsonUserInfoModel>() {
            @Override
            public void onSuccess(JsonUserInfoModel data) {
                if (mView == null)
                    return;
                // Only data.results is handed to setUser.
                mView.setUser(data.results);
            }

            @Override
            public void onFailue(String error) {
                if (mView == null)
                    return;
                mView.getUserInfoError(error);
            }
        });
    }

    public void updateUserInfo(String id, String name, int gender) {
        PostUpdateUserInfoModel model = new PostUpdateUserInfoModel();
        model.datas.passengerId = id;
        model.datas.passengerName = name;
        // gender is sent as the caller's int with no range check here.
        model.datas.gender = gender;
        model.sign();
        biz.updateUserInfo(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel data) {
                if (mView == null)
                    return;
                // onUpdateInfo takes no arguments, so the view must already hold the values it
                // sent.
                mView.onUpdateInfo();
            }

            @Override
            public void onFailue(String error) {
                if (mView == null)
                    return;
                mView.onUpdateInfoError(error);
            }
        });
    }

    public void updateUserAvatar(String pid, String url, String loginId) {
        PostUpdateAvatarModel model = new PostUpdateAvatarModel();
        model.datas.passengerId = pid;
        model.datas.imgUrl = url;
        model.datas.loginId = loginId;
        model.setSign(model);
        biz.updateAvatar(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel data) {
                if (mView == null)
                    return;
                // url is the method argument captured by the callback, so the view gets the url
                // that was sent, not one read from the response.
                mView.onUpdateAvatar(url);
            }

            @Override
            public void onFailue(String error) {
                if (mView == null)
                    return;
                // Avatar failures use the same onUpdateInfoError callback as profile updates, so
                // the view cannot tell the two apart by method.
                mView.onUpdateInfoError(error);
            }
        });
    }


    @Override
    public void cancel() {

    }
}
