/*
 * Updates the passenger's avatar through UserBiz; the constructor also creates MySettingBiz and
 * FeedbackBiz. Success returns the url that was sent, and failure goes to onUpdateInfoError.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.FeedbackBizImpl;
import com.beltezo.android.qujing.biz.impl.MySettingBizImpl;
import com.beltezo.android.qujing.biz.impl.UserBizImpl;
import com.beltezo.android.qujing.biz.inter.FeedbackBiz;
import com.beltezo.android.qujing.biz.inter.MySettingBiz;
import com.beltezo.android.qujing.biz.inter.UserBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostUpdateAvatarModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.ui.iview.IUserView;

public class UserPresenter extends BasePresenter<IUserView> {
    UserBiz biz;
    MySettingBiz mySettingBiz;
    FeedbackBiz feedbackBiz;

    public UserPresenter() {
        super();
        biz = new UserBizImpl();
        mySettingBiz = new MySettingBizImpl();
        feedbackBiz = new FeedbackBizImpl();
    }

    public void updateUserAvatar(String pid, String url, String loginId) {
        PostUpdateAvatarModel model = new PostUpdateAvatarModel();
        model.datas.passengerId = pid;
        model.datas.imgUrl = url;
        model.datas.loginId = loginId;
        model.sign();
        // This goes through UserBiz, not the MySettingBiz that MySettingPresenter uses for the
        // same kind of request, and it signs with sign() rather than setSign.
        biz.updateAvatar(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel data) {
                // url is the method argument captured by the callback, not a value taken from the
                // response.
                mView.onUpdateAvatar(url);
            }

            @Override
            public void onFailue(String error) {

                mView.onUpdateInfoError(error);
            }
        });
    }


    @Override
    public void cancel() {

    }
}
