/*
 * Shared base for screens bound to a presenter. onCreate creates the presenter and attaches it,
 * and onDestroy detaches it, so a subclass can use presenter from right after super.onCreate.
 * setContentView must be called before initTitle, because it fills the title-bar fields those
 * methods touch. The single loading dialog is created lazily and hidden again on destroy.
 */
package com.beltezo.android.qujing.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.presenter.BasePresenter;
import com.beltezo.android.qujing.ui.views.PBLoadingView;
import com.beltezo.android.qujing.ui.views.PBToast;

/**
 * Activity 基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity {

    public T presenter;

    public View toolbar;
    public TextView toolbar_title;
    public ImageButton back;
    public ImageButton close;
    /**
     * Created on the first showLoading and reused afterwards, so at most one loading dialog exists
     * per screen.
     */
    PBLoadingView loading;

    /**
     * The presenter may be null for a screen without one; attach and dettach are then skipped.
     */
    public abstract T initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass's own onCreate body, so presenter is ready when subclasses
        // start requests there.
        presenter = initPresenter();
        if (null != presenter) {
            presenter.attach(this);
        }
    }

    /**
     * Binds ButterKnife and looks up the title bar; a layout without one leaves those fields null.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, since the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        back = findViewById(R.id.back);
        close = findViewById(R.id.close);
    }

    /***
     * 初始化标题头
     */
    public void initTitle(String title, boolean isShowBack, boolean isShowClose) {
        initTitle(title, isShowBack);
        // Requires the layout to have a close view, because close is used without a null check.
        close.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
    }

    /**
     * Same as the three-argument form, but the close button's visibility is left untouched.
     */
    public void initTitle(String title, boolean isShowBack) {
        toolbar_title.setText(title);
        if (isShowBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button only closes this screen; no result is set.
                    finish();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Toast方法
     */
    public void showToast(int resId) {
        PBToast.showShortToast(this, resId);
    }

    /**
     * Toast方法
     */
    public void showToast(String hint) {
        PBToast.showShortToast(this, hint);
    }

    /**
     * 显示加载窗口, hiding the one before it.
     */
    public void showLoading(String message) {
        showLoading(message, true);
    }

    public void showLoading(String message, boolean isClose) {
        // A dialog is not shown on a screen that is already closing.
        if (isFinishing()) {
            return;
        }
        if (null == loading) {
            loading = new PBLoadingView(this);
        }
        // Hides any dialog already showing, so a second call swaps the message instead of stacking
        // dialogs.
        loading.hideLoadingNoRelease();
        loading.showLoading(message, isClose);
    }

    /**
     * 隐藏加载窗口
     */
    public void hideLoading() {
        if (null != loading) {
            loading.hideLoadingNoRelease();
        }
    }

    protected boolean isLogin() {
        // Logged in means a non-empty user id is stored; an empty or null id counts as logged out.
        return !TextUtils.isEmpty(BusSharePre.getUserId());
    }

    @Override
    protected void onDestroy() {
        // The dialog is hidden first so it does not outlive the window, then the presenter is
        // detached before the framework tears the activity down.
        hideLoading();
        if (null != presenter) {
            presenter.dettach();
        }
        super.onDestroy();
    }
}
