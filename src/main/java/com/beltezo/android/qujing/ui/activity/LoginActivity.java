/*
 * Logs in by phone number and SMS code. Requesting a code starts a 60-second countdown on the send
 * button once the server confirms it. Sign-in needs the agreement box ticked and both fields
 * filled; the presenter then calls back toMainActivity or showFailedError. On success the user id,
 * mobile, avatar and name are stored, the push tag is set, a local broadcast announces the login,
 * and the screen closes.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.H5Url;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonLoginModel;
import com.beltezo.android.qujing.presenter.LoginPresenter;
import com.beltezo.android.qujing.ui.iview.ILoginView;
import com.beltezo.jpushlibrary.jpush.JpushUtil;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    @BindView(R.id.phoneNumber)
    AppCompatAutoCompleteTextView phoneNumber;
    @BindView(R.id.smsCode)
    EditText smsCode;
    @BindView(R.id.send_smsCode)
    TextView sendSmsCode;
    @BindView(R.id.user_rig_agreement)
    TextView userRigAgreement;
    @BindView(R.id.login_checkbox)
    AppCompatCheckBox loginCheckbox;
    @BindView(R.id.user_consent_textView)
    TextView userConsentTextView;
    @BindView(R.id.user_yinsi)
    TextView userYinsi;
    @BindView(R.id.sign_in_button)
    Button signInButton;
    /** The number the last login request was sent with. */
    private String loginPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any stored login is cleared on entry, so opening this screen always logs the user out
        // first.
        BusSharePre.clearLogin();

        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initTitle(getString(R.string.login), true);
        signInButton.setSelected(false);
        loginCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Ticking the box only switches the button's selected look; the real gate is the
                // isChecked test on click.
                signInButton.setSelected(isChecked);
            }
        });
    }

    /**
     * Counts down 60 s in 1 s ticks and shows whole seconds left through integer division, so
     * 45999 ms shows 45. onFinish restores the label and re-enables the button.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendSmsCode.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendSmsCode.setEnabled(true);
            sendSmsCode.setText(R.string.get_code);
        }
    };

    @OnClick({R.id.send_smsCode, R.id.sign_in_button, R.id.user_rig_agreement, R.id.user_yinsi, R.id.user_consent_textView})
    public void onViewClicked(View view) {
        // The consent text is bound here but falls through to default, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.send_smsCode:
                getCode(0);
                break;
            case R.id.sign_in_button:
                if (!loginCheckbox.isChecked()) {
                    showToast("请先勾选同意用户协议和隐私政策");
                    return;
                }
                login();
                break;
            case R.id.user_rig_agreement:
                YinsiWebviewActivity.build(this, H5Url.USER_AGREEMENT, "用户协议");
                break;
            case R.id.user_yinsi:
                YinsiWebviewActivity.build(this, H5Url.YINSI_AGREEMENT, "隐私政策");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the view after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    private void login() {
        String phone = phoneNumber.getText().toString();
        String sms = smsCode.getText().toString();
        boolean isRight = verifyLogin(phone, sms);
        if (isRight) {
            // The button stays unclickable until showFailedError re-enables it, which keeps a
            // second login from being sent while one is pending.
            signInButton.setClickable(false);
            loginPhone = phone;
            presenter.login(phone, sms);
        }
    }

    boolean verifyLogin(String phone, String sms) {
        // Only emptiness is checked here; the 11-character rule applies to requesting a code, not
        // to logging in.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.phone_number));
            return false;
        } else if (TextUtils.isEmpty(sms)) {
            showToast(getString(R.string.smsCode));
            return false;
        }
        return true;
    }

    private void getCode(int isCheck) {
        String phone = phoneNumber.getText().toString();
        // Exactly 11 characters are required; a 10-digit entry, for example, shows a toast and
        // sends nothing.
        if (TextUtils.isEmpty(phone) || phoneNumber.getText().length() != 11) {
            showToast(getString(R.string.please_edit_correct_num));
        } else {
            getSmsCode(isCheck);
        }
    }

    private void getSmsCode(int isCheck) {
        String phone = phoneNumber.getText().toString();
        presenter.getSmsCode(phone);
    }

    /**
     * The work is posted to the main handler, so the toast, the preference writes and finish run
     * on the UI thread whatever thread the presenter calls from.
     */
    @Override
    public void toMainActivity(final JsonLoginModel user) {
        // The stored mobile and the push tag are the number the login request was sent with.
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                final String mPhone = loginPhone;
                JpushUtil.setJpushTag(LoginActivity.this, mPhone);
                showToast(getString(R.string.login_success));

                BusSharePre.setUserId(user.results.passengerId);
                BusSharePre.setUserMobile(mPhone);
                BusSharePre.setUserAvatar(user.results.imgUrl);
                BusSharePre.setUserName(user.results.passengerName);
                // An open H5 page hands the page the rider's info.
                LocalBroadcastManager.getInstance(LoginActivity.this)
                        .sendBroadcast(new Intent(CommonDsWebviewActivity.ACTION_USER_LOG_IN_SUCCESS));
                finish();
            }
        });
    }

    @Override
    public void showFailedError(String des) {
        signInButton.setClickable(true);
        showToast(des);
    }

    @Override
    public void onReceiveSmsCode(JsonBaseModel model) {
        // Only a successful send starts the countdown and disables the button; every failure
        // leaves it enabled so the user can retry.
        if (model.success) {
            timer.start();
            sendSmsCode.setEnabled(false);
            showToast(getString(R.string.iden_code_aleardy_sen));
            smsCode.requestFocus();
        } else {
            sendSmsCode.setEnabled(true);
            // This signature error message gets a permission hint instead of the server text.
            if (TextUtils.equals("签名错误", model.msg)) {
                showToast("请手动给予‘获取手机号码’权限");
                sendSmsCode.setEnabled(true);
                return;
            }
            showToast(model.msg);
            sendSmsCode.setEnabled(true);
        }
    }

    @Override
    public void onReceiveSmsCodeError(String msg) {
        // Resets clickability, enabled state and label before showing the message.
        sendSmsCode.setClickable(true);
        sendSmsCode.setEnabled(true);
        sendSmsCode.setText(R.string.get_code);
        showToast(msg);
    }
}
