/*
 * Shows one notice as three text fields filled straight from the launching intent's extras, under
 * a titled bar; a missing extra comes back null, which a TextView shows as empty text.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;

/**
 * One notice: extras "title", "createDate" and "content".
 */
public class NoticeDetailActivity extends BaseActivity {

    @Override
    public BasePresenter initPresenter() {
        // No presenter, because this screen only reads its intent and loads nothing.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        initTitle("公告详情", true);
        ((TextView) findViewById(R.id.notice_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.notice_date)).setText(getIntent().getStringExtra("createDate"));
        ((TextView) findViewById(R.id.notice_content)).setText(getIntent().getStringExtra("content"));
    }
}
