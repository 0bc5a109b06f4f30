/*
 * Runs the second step of changing the bound mobile. The user types a new number, requests an SMS
 * code for it, and submits the number, the code and the stored user id through the presenter.
 * Clicks reach onViewClicked through the generated binding. Requesting a code disables the send
 * button and starts a 60-second countdown before the presenter call. onBindMobile saves the new
 * number and closes the screen. The verify callbacks are empty, since this screen only binds.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.presenter.BindMobilePresenter;
import com.beltezo.android.qujing.ui.iview.IBindMobileView;

/**
 * 更换手机绑定（第二步：输入新的手机号）
 */

public class ChangeBindMobileAcitivty2 extends BaseActivity<BindMobilePresenter> implements IBindMobileView {

    /**
     * Holds the new number. The same number is used for the code request and for the bind request.
     */
    @BindView(R.id.oldLoginMobile)
    EditText phoneNumber;
    @BindView(R.id.send_smsCode)
    TextView sendSmsCode;
    @BindView(R.id.bindMobileCode)
    EditText bindMobileCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind_mobile_step_2);
        initTitle(getString(R.string.change_bind_mobile), true);
    }

    @Override
    public BindMobilePresenter initPresenter() {
        return new BindMobilePresenter();
    }

    @OnClick({R.id.send_smsCode, R.id.bindMobile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_smsCode:
                getSmsCode();
                break;
            case R.id.bindMobile:
                changeMobileStepTwo();
                break;
        }
    }

    /**
     * Checks run in order: empty number, length other than 11, empty code. The first failure shows
     * its toast and returns. For example, "1380013800" (10 characters) shows verify_mobile.
     */
    private void changeMobileStepTwo() {
        String phone = phoneNumber.getText().toString();
        String code = bindMobileCode.getText().toString();

        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.phone_number);
            return;
        }
        if (phone.length() != 11) {
            showToast(R.string.verify_mobile);
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast(R.string.phone_editText);
            return;
        }
        presenter.bindNewMobile(phone, code, BusSharePre.getUserId());
    }

    /**
     * Unlike changeMobileStepTwo, this runs no checks on the number. The countdown starts before
     * the presenter is called.
     */
    private void getSmsCode() {
        sendSms();
        presenter.getSmsCode(phoneNumber.getText().toString(), 0);
    }

    private void sendSms() {
        sendSmsCode.setEnabled(false);
        timer.start();
    }

    /**
     * 60000 ms countdown with 1000 ms ticks that shows the seconds left. When it ends, the button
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
        // Stops the timer so its callbacks cannot reach the views after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * The one-argument showLoading from the view interface calls the base version with false as
     * the second argument.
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
        showToast("验证码发送成功，请注意接收短信");
    }

    @Override
    public void onReceiveSmsCodeError(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onVerifyMobileSuccess() {

    }

    @Override
    public void onVerifyMobileError(String msg) {

    }

    @Override
    public void onBindMobile() {
        showToast("绑定新手机号成功");
        // Stores the trimmed number, so later reads of BusSharePre.getUserMobile return the new
        // one.
        BusSharePre.setUserMobile(phoneNumber.getText().toString().trim());
        finish();
    }

    @Override
    public void onBindMobileError(String msg) {
        showToast(msg);
    }
}
