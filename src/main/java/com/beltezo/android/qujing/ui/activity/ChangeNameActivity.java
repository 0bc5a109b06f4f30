/*
 * Shows an editable user-name field. The presenter fills it from the launching intent in onCreate
 * and handles the save click. The resume, pause and destroy overrides only call super.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.presenter.ChangeUserNamePresenter;

public class ChangeNameActivity extends BaseActivity<ChangeUserNamePresenter>  {
    @BindView(R.id.name)
    EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        initTitle(getString(R.string.change_username), true);
        // Gives the presenter the intent and the field so it can set the initial text.
        presenter.initName(getIntent(), name);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ChangeUserNamePresenter initPresenter() {
        return new ChangeUserNamePresenter();
    }


    @OnClick(R.id.change_username_submit)
    public void onViewClicked() {
        // Hands the whole save to the presenter, with this activity and the name field as
        // arguments.
        presenter.onSaveClick(this, name);
    }
}
