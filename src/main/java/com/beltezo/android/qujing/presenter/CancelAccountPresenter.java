/*
 * Handles account cancellation: getSmsCode requests a verification code and zhuxiao sends that
 * code to UserBiz.logout. Both report to the view only while it is attached, and neither shows or
 * hides a loading message.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.UserBizImpl;
import com.beltezo.android.qujing.biz.inter.UserBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostSmsCodeModel;
import com.beltezo.android.qujing.model.post.PostZhuxiaoModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.ui.iview.ICancelAccountView;

public class CancelAccountPresenter extends BasePresenter<ICancelAccountView> {

    private UserBiz userBiz = new UserBizImpl();

    /**
     * The caller fills the model; this method only signs it in place, so the caller's own object
     * is changed and then sent.
     */
    public void getSmsCode(PostSmsCodeModel postSmsCodeModel) {

        postSmsCodeModel.setSign(postSmsCodeModel);
        userBiz.getSmsCode(postSmsCodeModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView != null) {
                    mView.onReceiveSmsCode(jsonBaseModel);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onReceiveSmsCodeError(msg);
                }
            }
        });
    }

    @Override
    public void cancel() {

    }

    public void zhuxiao(String checkCode) {
        PostZhuxiaoModel postZhuxiaoModel = new PostZhuxiaoModel();
        postZhuxiaoModel.datas.checkCode = checkCode;
        // Signs through the model's own sign() once checkCode is set, rather than through setSign
        // as getSmsCode does.
        postZhuxiaoModel.sign();
        userBiz.logout(postZhuxiaoModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView != null) {
                    // The whole response model goes to the view, not just a result field.
                    mView.logoutSuccess(jsonBaseModel);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.logoutFailed(msg);
                }
            }
        });
    }


}
