/*
 * Shows and edits the rider's settings. onCreate loads the user info, and setUser fills the name
 * and keeps the gender. Editing the name goes through ChangeNameActivity for a result, then
 * updateUserInfo, then onUpdateInfo reloads the info. The mobile is reread from preferences on
 * each resume. A "LOGOUT" broadcast closes the screen.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.model.result.JsonUserInfoResult;
import com.beltezo.android.qujing.presenter.MySettingPresenter;
import com.beltezo.android.qujing.ui.dialog.CancelAccountDialog;
import com.beltezo.android.qujing.ui.dialog.PortraitActionSheetDialogActivity;
import com.beltezo.android.qujing.ui.iview.IMySettingView;
import com.beltezo.android.qujing.utils.IntentBuilder;

/**
 * Settings: the rider's name (changed through ChangeNameActivity), the bound mobile and the
 * cancellation of the account.
 */
public class MySettingActivity extends BaseActivity<MySettingPresenter> implements IMySettingView, View.OnClickListener {

    private TextView name;
    private TextView mobile;
    /**
     * Filled by setUser and sent back unchanged with a new name, because updateUserInfo takes
     * both.
     */
    private int gender;

    /**
     * CancelAccountActivity_step2 sends LOGOUT once the account is cancelled: settings close.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public MySettingPresenter initPresenter() {
        return new MySettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        initTitle("设置", true);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile_tv);
        findViewById(R.id.setting_name).setOnClickListener(this);
        findViewById(R.id.setting_mobile).setOnClickListener(this);
        findViewById(R.id.cancel_account).setOnClickListener(this);
        presenter.getUserInfo(BusSharePre.getUserId());
        // On Android 13 and later the receiver is registered as not exported, so other apps'
        // broadcasts cannot close this screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, new IntentFilter("LOGOUT"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in onCreate.
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }

    /**
     * The mobile may have changed on ChangeBindMobileActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mobile.setText(BusSharePre.getUserMobile());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_name:
                // The current name is passed in so the edit screen can start from it.
                IntentBuilder.newBuilder(this, ChangeNameActivity.class).extra("name", name.getText().toString())
                        .startForResult(PortraitActionSheetDialogActivity.CHANGE_NAME);
                break;
            case R.id.setting_mobile:
                IntentBuilder.newBuilder(this, ChangeBindMobileActivity.class).start();
                break;
            case R.id.cancel_account:
                final CancelAccountDialog dialog = new CancelAccountDialog(this, 0);
                dialog.setListener(new CancelAccountDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        // The dialog is dismissed before the next step starts, so it does not
                        // outlive its window.
                        dialog.dismiss();
                        IntentBuilder.newBuilder(MySettingActivity.this, CancelAccountActivity_step2.class).start();
                    }

                    @Override
                    public void onFinish() {
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: only a confirmed edit carries the "name" extra read below.
        if (requestCode == PortraitActionSheetDialogActivity.CHANGE_NAME && resultCode == RESULT_OK) {
            presenter.updateUserInfo(BusSharePre.getUserId(), data.getStringExtra("name"), gender);
        }
    }

    @Override
    public void setUser(JsonUserInfoResult result) {
        gender = result.gender;
        name.setText(result.passengerName);
        // The stored name is updated along with the label, so other screens can read the latest
        // name.
        BusSharePre.setUserName(result.passengerName);
    }

    @Override
    public void getUserInfoError(String error) {
        showToast(error);
    }

    @Override
    public void onUpdateInfo() {
        // Refetches after an update, so the name shown is the one the server returns.
        presenter.getUserInfo(BusSharePre.getUserId());
    }

    @Override
    public void onUpdateInfoError(String error) {
        showToast(error);
    }

    /**
     * The avatar is changed on the rider's own page.
     */
    @Override
    public void onUpdateAvatar(String avatarUrl) {
    }
}
