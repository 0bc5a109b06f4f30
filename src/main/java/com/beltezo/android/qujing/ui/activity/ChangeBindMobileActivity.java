/*
 * Runs the first step of changing the bound mobile. It checks the current account with an SMS code
 * before the user may enter a new number. The stored mobile is shown, a code can be requested for
 * it, and the stored mobile, the typed code and the user id go to verifyStepOne.
 * onVerifyMobileSuccess opens ChangeBindMobileAcitivty2 and finishes this screen. The 60-second
 * countdown on the send button works as in step two and is cancelled in onDestroy. The bind
 * callbacks are empty, since this step only verifies.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.presenter.BindMobilePresenter;
import com.beltezo.android.qujing.ui.iview.IBindMobileView;
import com.beltezo.android.qujing.utils.IntentBuilder;

/**
 * 更换绑定的手机  (第一步)
 */

public class ChangeBindMobileActivity extends BaseActivity<BindMobilePresenter> implements IBindMobileView {

    /**
     * A read-only TextView that onCreate fills with the stored mobile number.
     */
    @BindView(R.id.bindNewMobile)
    TextView phoneNumber;

    @BindView(R.id.send_smsCode)
    TextView sendSmsCode;

    @BindView(R.id.oldLoginPw)
    EditText oldLoginPw;

    @BindView(R.id.verifyAccount)
    Button verifyAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_mobile_step_1);
        initTitle(getString(R.string.change_bind_mobile), true);
        phoneNumber.setText(BusSharePre.getUserMobile());
    }

    @Override
    public BindMobilePresenter initPresenter() {
        return new BindMobilePresenter();
    }


    @OnClick({R.id.verifyAccount, R.id.send_smsCode})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.send_smsCode:
                getSmsCode();
                break;

            case R.id.verifyAccount:

                // Checks run in order: empty displayed number, length other than 11, empty code
                // field. The first failure shows its toast and returns.
                if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
                    showToast(R.string.phone_number);
                    return;
                }

                if (phoneNumber.getText().toString().length() != 11) {
                    showToast(R.string.verify_mobile);
                    return;
                }

                // The oldLoginPw field holds the SMS code here; an empty field shows
                // smscode_edittext.
                if (TextUtils.isEmpty(oldLoginPw.getText().toString())) {
                    showToast(R.string.smscode_edittext);
                    return;
                }

                // Sends the number from preferences, not the displayed text; onCreate set both
                // from the same source.
                presenter.verifyStepOne(BusSharePre.getUserMobile(), oldLoginPw.getText().toString(), BusSharePre.getUserId());
                break;
        }
    }


    private void changeMobileStepTwo() {
        // Finishes after starting step two, so pressing back there does not return to this screen.
        IntentBuilder.newBuilder(this).build(ChangeBindMobileAcitivty2.class).start();
        finish();
    }

    /**
     * Checks the number before starting the countdown, so an invalid number never locks the
     * button.
     */
    private void getSmsCode() {

        if (TextUtils.isEmpty(phoneNumber.getText().toString())) {
            showToast(R.string.phone_number);
            return;
        }

        if (phoneNumber.getText().toString().length() != 11) {
            showToast(R.string.verify_mobile);
            return;
        }


        sendSms();

        presenter.getSmsCode(phoneNumber.getText().toString(), 0);
    }

    private void sendSms() {
        sendSmsCode.setEnabled(false);
        timer.start();
    }

    /**
     * 60000 ms countdown with 1000 ms ticks that shows the seconds left; when it ends, the button
     * is enabled again with the resend label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendSmsCode.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendSmsCode.setEnabled(true);
            sendSmsCode.setText(R.string.resend_code);
        }
    };


    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    /**
     * The interface's one-argument showLoading calls the base version with false as the second
     * argument.
     */
    @Override
    public void showLoading(String msg) {
        super.showLoading(msg, false);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onReceiveSmsCode() {
        hideLoading();
        showToast(getString(R.string.iden_code_aleardy_sen));
    }

    @Override
    public void onReceiveSmsCodeError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onVerifyMobileSuccess() {
        changeMobileStepTwo();

    }

    @Override
    public void onVerifyMobileError(String msg) {
        showToast(msg);
    }

    /**
     * Empty because this step never calls the bind request.
     */
    @Override
    public void onBindMobile() {

    }

    @Override
    public void onBindMobileError(String msg) {

    }
}
