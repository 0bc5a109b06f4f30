/*
 * Shows a fixed confirmation layout with a title and one button, and tapping the button finishes
 * the activity. It makes no requests, so it runs without a presenter.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;

/**
 * 销户成功
 */
public class CloudXiaohuSuccessActivity extends BaseActivity {
    private TextView ok_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_xiaohu_success);
        initTitle("销户成功", false, false);
        ok_btn = findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter, so nothing in this screen may call presenter methods.
        return null;
    }
}
