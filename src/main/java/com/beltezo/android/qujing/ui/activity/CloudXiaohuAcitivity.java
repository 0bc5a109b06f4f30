/*
 * Collects a bank name, holder name and bank number and submits them through the presenter's
 * xiaohu call. When started with the "isChulizhong" extra set to true, it hides the form and shows
 * a read-only record fetched by getXiaohuInfo instead. onCreate reads the extra before initView
 * and initData, so the mode is fixed for the life of this screen instance. Presenter results come
 * back through the IXiaohuView callbacks. A successful submit sets RESULT_OK, opens either the
 * success screen or a new copy of this screen in record mode, and then finishes this one.
 */
package com.beltezo.android.qujing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.model.result.JsonXiaohuBankModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuInfoModel;
import com.beltezo.android.qujing.presenter.CloudXiaohuPresenter;
import com.beltezo.android.qujing.ui.iview.IXiaohuView;

/**
 * 申请销户
 */
public class CloudXiaohuAcitivity extends BaseActivity<CloudXiaohuPresenter> implements IXiaohuView {
    /**
     * Chooses between form mode (false, also used when the extra is absent) and record mode
     * (true).
     */
    private boolean isChulizhong = false;
    private LinearLayout normal_ll, chulizhong_ll;
    private EditText bank_name_et, name_et, bank_num_et;
    private TextView xiaohu_button;

    private TextView yajin, status_tv, user_name, bank_name, bank_num, commit_date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_xiaohu_acitivity);
        isChulizhong = getIntent().getBooleanExtra("isChulizhong", false);
        initView();
        initData();
    }

    private void initView() {
        normal_ll = findViewById(R.id.normal_ll);
        chulizhong_ll = findViewById(R.id.chulizhong_ll);
        bank_name_et = findViewById(R.id.bank_name_et);
        name_et = findViewById(R.id.name_et);
        bank_num_et = findViewById(R.id.bank_num_et);
        xiaohu_button = findViewById(R.id.xiaohu_button);
        yajin = findViewById(R.id.yajin);
        status_tv = findViewById(R.id.status_tv);
        user_name = findViewById(R.id.user_name);
        bank_name = findViewById(R.id.bank_name);
        bank_num = findViewById(R.id.bank_num);
        commit_date = findViewById(R.id.commit_date);
    }

    private void initData() {
        // In record mode the record is requested at once, and its fields are filled later by
        // xiaohuInfoSuccess.
        if (isChulizhong) {
            normal_ll.setVisibility(View.GONE);
            chulizhong_ll.setVisibility(View.VISIBLE);
            initTitle("曲靖公交电子公交卡", true, false);
            presenter.getXiaohuInfo();
        } else {
            initTitle("销户", true, false);
        }
        xiaohu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields are checked in the order bank name, holder name, bank number. The first
                // one that is empty after trimming shows its own hint as the toast and stops the
                // tap, so whitespace-only input counts as empty and only one message appears.
                if (TextUtils.isEmpty(bank_name_et.getText().toString().trim())) {
                    showToast(bank_name_et.getHint().toString().trim());
                    return;
                }
                if (TextUtils.isEmpty(name_et.getText().toString().trim())) {
                    showToast(name_et.getHint().toString().trim());
                    return;
                }
                if (TextUtils.isEmpty(bank_num_et.getText().toString().trim())) {
                    showToast(bank_num_et.getHint().toString().trim());
                    return;
                }
                // The trimmed values are passed in the order number, bank name, holder name, which
                // differs from the order they are checked in.
                presenter.xiaohu(bank_num_et.getText().toString().trim(), bank_name_et.getText().toString().trim(), name_et.getText().toString().trim());
            }
        });
    }

    @Override
    public CloudXiaohuPresenter initPresenter() {
        return new CloudXiaohuPresenter();
    }

    @Override
    public void xiaohuBankSuccess(JsonXiaohuBankModel model) {
        showToast("销户申请成功");
        setResult(RESULT_OK);
        // A status of 1 goes to the success screen; any other status reopens this activity in
        // record mode.
        if (1 == model.results.status) {
            startActivity(new Intent(this, CloudXiaohuSuccessActivity.class));
        } else {//已经在处理中
            Intent i = new Intent(this, CloudXiaohuAcitivity.class);
            i.putExtra("isChulizhong", true);
            startActivity(i);
        }
        // Finishing here means Back from the next screen does not return to the filled-in form.
        finish();
    }

    @Override
    public void xiaohuBankFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void xiaohuInfoSuccess(JsonXiaohuInfoModel model) {
        // The amount is shown as text with the 元 suffix appended, for example 20 becomes "20元".
        yajin.setText(model.results.getAmount() + "元");
        user_name.setText(model.results.getName());
        bank_name.setText(model.results.getBankName());
        bank_num.setText(model.results.getCardNo());
        commit_date.setText(model.results.getCreateDate());
        // Only status 1 shows the finished label; every other value, including unknown ones, shows
        // the in-progress label.
        if (1 == model.results.getStatus()) {
            status_tv.setText("已销户");
        } else {
            status_tv.setText("销户处理中");
        }
    }

    @Override
    public void xiaohuInfoFailed(String msg) {
        showToast(msg);
    }
}
