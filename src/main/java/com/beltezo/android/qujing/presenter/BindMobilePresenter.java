/*
 * Drives rebinding a passenger's phone number in steps: getSmsCode asks the server for a
 * verification code, verifyStepOne checks a code against the current login, and bindNewMobile
 * moves the account to a new number. Each method shows a loading message on the view, builds a
 * post model, signs it after filling its datas, and hands it to UserBiz with a callback. The
 * callbacks report back to the view only if it is still attached, since dettach can run while a
 * request is in flight.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.impl.UserBizImpl;
import com.beltezo.android.qujing.biz.inter.UserBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostSmsCodeModel;
import com.beltezo.android.qujing.model.post.PostUpdateBindMobileModel;
import com.beltezo.android.qujing.model.post.PostVerifyMobileModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.ui.iview.IBindMobileView;

/**
 * 类BindMobilePresenter.java的实现描述
 */
public class BindMobilePresenter extends BasePresenter<IBindMobileView> {

    /**
     * Created with the presenter, one per instance, and shared by all three requests.
     */
    private UserBiz userBiz = new UserBizImpl();

    /**
     * @param mobileNo 手机号码
     * @param smsType  短信类型
     */
    public void getSmsCode(String mobileNo, int smsType) {

        // mView is used here without a null check, so a view must be attached before any of these
        // methods runs.
        mView.showLoading(getString(R.string.get_vertify_code));
        PostSmsCodeModel postSmsCodeModel = new PostSmsCodeModel();
        postSmsCodeModel.datas.registTel = mobileNo;
        postSmsCodeModel.datas.type = smsType;
        // Signing comes after every datas field is set, so whatever setSign reads from the model
        // already holds this request's values.
        postSmsCodeModel.setSign(postSmsCodeModel);
        userBiz.getSmsCode(postSmsCodeModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                // Neither callback here calls hideLoading, unlike the two steps below.
                if (mView != null) {
                    mView.onReceiveSmsCode();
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

    /**
     * 第一步验证
     */
    public void verifyStepOne(String loginId, String checkCode, String passengerId) {
        // Sends loginId, checkCode and passengerId; on either outcome the loading message is
        // hidden before the result is reported.
        mView.showLoading(getString(R.string.checking_phone_num));
        PostVerifyMobileModel postVerifyMobileModel = new PostVerifyMobileModel();
        postVerifyMobileModel.datas.checkCode = checkCode;
        postVerifyMobileModel.datas.loginId = loginId;
        postVerifyMobileModel.datas.passengerId = passengerId;
        postVerifyMobileModel.setSign(postVerifyMobileModel);
        userBiz.verifyMobile(postVerifyMobileModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onVerifyMobileSuccess();
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onVerifyMobileError(msg);
                }
            }
        });
    }

    /**
     * 绑定新手机号码
     *
     * @param newLoginId
     * @param checkCode
     */
    public void bindNewMobile(String newLoginId, String checkCode, String passengerId) {
        // Same shape as verifyStepOne, but it carries newLoginId, the number to bind, and reports
        // to onBindMobile or onBindMobileError.
        mView.showLoading(getString(R.string.binding_phone_num));
        PostUpdateBindMobileModel postUpdateBindMobileModel = new PostUpdateBindMobileModel();
        postUpdateBindMobileModel.datas.checkCode = checkCode;
        postUpdateBindMobileModel.datas.newLoginId = newLoginId;
        postUpdateBindMobileModel.datas.passengerId = passengerId;
        postUpdateBindMobileModel.setSign(postUpdateBindMobileModel);
        userBiz.updateBindMobile(postUpdateBindMobileModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel jsonBaseModel) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onBindMobile();
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    mView.onBindMobileError(msg);
                }
            }
        });
    }
}
