package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;

/**
 * The home tab's "旧版" tile: a screen with its title only.
 */
public class OldVersionActivity extends BaseActivity {

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.title_bar);
        initTitle("旧版", true);
    }
}
