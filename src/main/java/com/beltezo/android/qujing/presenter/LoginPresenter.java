/*
 * Drives login by phone number and SMS code. getSmsCode asks the server to send a code to a
 * number, and login submits that number with the code the user typed. Both build a request model,
 * sign it with setSign and report the outcome to the ILoginView in mView, dropping it when mView
 * is null.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.UserBizImpl;
import com.beltezo.android.qujing.biz.inter.UserBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostLoginModel;
import com.beltezo.android.qujing.model.post.PostSmsCodeModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonLoginModel;
import com.beltezo.android.qujing.ui.iview.ILoginView;

public class LoginPresenter extends BasePresenter<ILoginView> {

    private UserBiz userBiz;

    public LoginPresenter() {
        super();
        userBiz = new UserBizImpl();
    }

    public void login(String tel, String chkCode) {
        PostLoginModel postLoginModel = new PostLoginModel();
        // The phone number doubles as the login id, and the typed SMS code goes in checkCode.
        postLoginModel.datas.loginId = tel;
        postLoginModel.datas.checkCode = chkCode;
        postLoginModel.setSign(postLoginModel);
        userBiz.login(postLoginModel, new OnPostListener<JsonLoginModel>() {
            @Override
            public void onSuccess(JsonLoginModel data) {
                // Success hands the whole JsonLoginModel to toMainActivity and leaves its use to
                // the view.
                if (mView != null)
                    mView.toMainActivity(data);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.showFailedError(error);
            }
        });
    }

    public void getSmsCode(String tel) {
        PostSmsCodeModel postSmsCodeModel = new PostSmsCodeModel();
        // type is fixed at 0 for every code request sent from here.
        postSmsCodeModel.datas.type = 0;
        postSmsCodeModel.datas.registTel = tel;
        postSmsCodeModel.setSign(postSmsCodeModel);
        userBiz.getSmsCode(postSmsCodeModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel data) {
                if (mView != null) {
                    // The full JsonBaseModel is passed on, so the view decides what a successful
                    // send means.
                    mView.onReceiveSmsCode(data);
                }
            }

            @Override
            public void onFailue(String error) {
                if (mView != null) {
                    mView.onReceiveSmsCodeError(error);
                }
            }
        });
    }


    @Override
    public void cancel() {

    }
}
