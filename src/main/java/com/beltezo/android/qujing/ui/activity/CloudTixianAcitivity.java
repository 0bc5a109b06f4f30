/*
 * Shows either a withdrawal form with bank name, holder name and account number fields, or a
 * completion panel, chosen by the isTixianSuccess intent extra. The confirm button on the
 * completion panel closes the screen. No presenter is created, so the screen sends no requests of
 * its own.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;

public class CloudTixianAcitivity extends BaseActivity {
    private EditText bank_name_et;
    private EditText name_et;
    private EditText bank_num_et;
    private TextView tixian_button;

    private TextView content_tv;
    private TextView ok_btn;

    /**
     * Read once in initData and decides which of the two panels is visible.
     */
    private boolean isTixianSuccess = false;
    private RelativeLayout finish_ll;
    private LinearLayout normal_ll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_tixian_acitivity);
        initView();
        initData();
    }

    private void initView() {
        bank_name_et = findViewById(R.id.bank_name_et);
        name_et = findViewById(R.id.name_et);
        bank_num_et = findViewById(R.id.bank_num_et);
        tixian_button = findViewById(R.id.tixian_button);
        content_tv = findViewById(R.id.content_tv);
        ok_btn = findViewById(R.id.ok_btn);
        finish_ll = findViewById(R.id.finish_ll);
        normal_ll = findViewById(R.id.normal_ll);
    }

    private void initData() {
        // A missing extra defaults to false, so the form is shown unless the caller marks the
        // withdrawal as done.
        isTixianSuccess = getIntent().getBooleanExtra("isTixianSuccess", false);

        if (isTixianSuccess) {
            normal_ll.setVisibility(View.GONE);
            finish_ll.setVisibility(View.VISIBLE);
            // Both states use the same title flags; only the title text differs.
            initTitle("提现成功", true, false);
        } else {
            normal_ll.setVisibility(View.VISIBLE);
            finish_ll.setVisibility(View.GONE);
            initTitle("提现", true, false);
        }

        tixian_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The confirm button belongs to the completion panel, so it is only reachable in the
        // success state.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null, so code in this screen must not use presenter.
        return null;
    }
}
