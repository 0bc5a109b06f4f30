/*
 * Shows a fixed layout under a back-enabled bus IC card top-up title and supplies no presenter,
 * since it makes no requests.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.BasePresenter;

public class ICCardNoNfcActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iccard_no_nfc);
        initTitle("公交IC卡充值", true);
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
