/*
 * Runs the second step of account cancellation. It shows the stored mobile number, lets the user
 * request an SMS code for that number, and sends the typed code to the presenter to cancel the
 * account. A text watcher on the code field sets the cancel button's selected state, and onClick
 * uses that state to decide whether to submit. Presenter callbacks handle the rest: the SMS
 * callbacks manage the send button, and logoutSuccess broadcasts "LOGOUT" and opens a dialog whose
 * finish handler resets local login state. A 60-second countdown stops repeated code requests and
 * is cancelled in onDestroy.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.model.post.PostSmsCodeModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.presenter.CancelAccountPresenter;
import com.beltezo.android.qujing.ui.dialog.CancelAccountDialog2;
import com.beltezo.android.qujing.ui.iview.ICancelAccountView;
import com.beltezo.jpushlibrary.jpush.JpushUtil;

public class CancelAccountActivity_step2 extends BaseActivity<CancelAccountPresenter> implements ICancelAccountView,View.OnClickListener{
    @BindView(R.id.smsCode)
     EditText smsCode;
    @BindView(R.id.send_smsCode)
     TextView send_smsCode;
    @BindView(R.id.cancel_tv)
    TextView cancel_tv;
    @BindView(R.id.mobile_tv)
    TextView mobile_tv;
    @BindView(R.id.mobile_et)
    TextView mobile_et;
    /**
     * Sent as the type of the SMS code request. onClick passes this private field back into
     * getSmsCode, which stores the same value again, so it stays 0 in this class.
     */
    private int type = 0;
    /**
     * Created lazily on the first logoutSuccess and reused after that.
     */
    private CancelAccountDialog2 dialog2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_step2);
        initTitle("注销账号",true);
        // The number comes from stored preferences, not from user input, and every later length
        // and prefix check reads this displayed value.
        mobile_et.setText(BusSharePre.getUserMobile());
        initData();
    }

    private void initData() {
        smsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The selected state changes only while the number is exactly 11 characters. For a
                // 10-character number the button keeps its previous state, which starts as
                // unselected, so a click shows the mobile-number toast instead of submitting.
                if (!TextUtils.isEmpty(mobile_et.getText().toString().trim())&&mobile_et.getText().toString().trim().length()==11){

                    if (TextUtils.isEmpty(editable.toString())){

                        cancel_tv.setSelected(false);
                    }else {

                        cancel_tv.setSelected(true);
                    }

                }

            }
        });
        cancel_tv.setOnClickListener(this);
        send_smsCode.setOnClickListener(this);
    }

    @Override
    public CancelAccountPresenter initPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.cancel_tv:
                 // Selected means that, at the last edit, the number had 11 characters and the
                 // code field was not empty.
                 if (cancel_tv.isSelected()){
                     // The request goes out first and the loading view is shown after it;
                     // logoutSuccess and logoutFailed both hide it.
                     presenter.zhuxiao(smsCode.getText().toString().trim());
                     showLoading("",true);

                 }else {
                     if (mobile_et.getText().toString().trim().length() != 11) {
                         showToast("请填写正确的手机号");
                     }else {
                         showToast("请填写验证码");
                     }
                 }
                break;
            case R.id.send_smsCode:
                if (TextUtils.isEmpty(mobile_et.getText().toString().trim())) {
                    showToast("请输入手机号");
                } else if (mobile_et.getText().toString().trim().length()!= 11 || !mobile_et.getText().toString().trim().startsWith("1")) {
                    showToast("请输入正确手机号");
                } else {
                    showLoading(getString(R.string.get_vertify_code), true);
                    getSmsCode(type);
                }
                break;
        }
    }


    /**
     * Starts the countdown, disables the button and shows the "sent" toast right away, before the
     * server replies. On success, onReceiveSmsCode starts the timer and shows the toast again.
     */
    private void getSmsCode(int type) {
        this.type = type;
        PostSmsCodeModel smsCodeModel = new PostSmsCodeModel();
        smsCodeModel.datas.type = type;
        smsCodeModel.datas.registTel = mobile_et.getText().toString().trim();
        presenter.getSmsCode(smsCodeModel);
        timer.start();
        send_smsCode.setEnabled(false);

            showToast(getString(R.string.iden_code_aleardy_sen));

        smsCode.requestFocus();
    }


    @Override
    public void onReceiveSmsCode(JsonBaseModel jsonBaseModel) {
        hideLoading();
        if (jsonBaseModel.success) {
            timer.start();
            send_smsCode.setEnabled(false);
                showToast(getString(R.string.iden_code_aleardy_sen));
            smsCode.requestFocus();
        } else {
            // On failure the button is enabled again so the user can retry.
            send_smsCode.setEnabled(true);
            // A server message equal to "签名错误" is replaced by a permission hint; any other message
            // is shown as received.
            if (TextUtils.equals("签名错误", jsonBaseModel.msg)) {
                showToast("请手动给予‘获取手机号码’权限");
                send_smsCode.setEnabled(true);
            } else {
                showToast(jsonBaseModel.msg);
                send_smsCode.setEnabled(true);
            }
        }
    }

    @Override
    public void onReceiveSmsCodeError(String msg) {
        hideLoading();
        send_smsCode.setClickable(true);
        send_smsCode.setEnabled(true);
        // Puts back the original button label, in addition to re-enabling the button.
        send_smsCode.setText("获取验证码");
        showToast(msg);
    }

    @Override
    public void logoutSuccess(JsonBaseModel jsonBaseModel) {
        hideLoading();
        // The LOGOUT broadcast is sent only when the dialog is first created; later calls only
        // show the existing dialog again.
        if (dialog2 == null) {
            sendBroadcast(new Intent("LOGOUT"));
            dialog2 = new CancelAccountDialog2(this, 1);
            dialog2.setListener(new CancelAccountDialog2.OnClickListener() {
                @Override
                public void onClick() {
                }

                @Override
                public void onFinish() {
                    // Logs out of the push service using the stored mobile number. After that,
                    // login data, both unread counters and both session flags are reset, and the
                    // activity closes.
                    JpushUtil.logout(CancelAccountActivity_step2.this, BusSharePre.getUserMobile());
                    BusSharePre.clearLogin();
                    BusSharePre.setNewFeedMessageCount(0);
                    BusSharePre.setNewMessageCount(0);
                    Session.hasNewMessage=false;
                    Session.hasNewFeekMessage=false;
                    finish();

                }
            });
        }
        dialog2.show();

    }

    @Override
    public void logoutFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Runs 60000 ms with 1000 ms ticks. Each tick shows the whole seconds left, for example 59500
     * ms shows 59. When it ends, the button is enabled again.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            send_smsCode.setText(getString(R.string.left_second, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            send_smsCode.setEnabled(true);
            send_smsCode.setText("重新发送");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelled so that onTick cannot write to the views after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

}
