/*
 * Base for presenter-backed fragments. onAttach builds the presenter through the subclass's
 * initPresenter, creates a NoLeakHandler for the host activity with this fragment as listener, and
 * attaches the presenter; onDetach detaches it. Because attach runs before onCreateView,
 * subclasses can already call the presenter while building their view. Subclasses inflate through
 * the three-argument onCreateView, which binds ButterKnife and looks up the shared toolbar views
 * used by the title and right-button helpers; the binding is released in onDestroyView.
 */
package com.beltezo.android.qujing.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.presenter.BasePresenter;
import com.beltezo.android.qujing.ui.activity.LoginActivity;
import com.beltezo.android.qujing.ui.views.LoadingView;
import com.beltezo.android.qujing.ui.views.PBToast;

import wendu.ds.NoLeakHandler;

/**
 * Fragment 基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements NoLeakHandler.HandleMsgListener {

    /**
     * Set in onAttach from initPresenter and may be null; attach and detach both skip a null
     * presenter.
     */
    public T presenter;

    public ImageButton back;
    public TextView toolbar_title;
    public ImageButton close;
    public TextView right_button;
    /**
     * Created lazily by the first showLoading and set to null in onDetach, so a later show builds
     * a new one.
     */
    LoadingView loading;
    public NoLeakHandler mHandler;

    Unbinder unbinder;


    /**
     * Subclasses call this from their own onCreateView with a layout id. The four toolbar lookups
     * return null when the layout lacks those ids, and the title and right-button helpers then
     * fail, so layouts that use them need back, close, toolbar_title and right_btn.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        unbinder = ButterKnife.bind(this, view);
        back = view.findViewById(R.id.back);
        close = view.findViewById(R.id.close);
        toolbar_title = view.findViewById(R.id.toolbar_title);
        right_button = view.findViewById(R.id.right_btn);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        presenter = initPresenter();
        mHandler = new NoLeakHandler(getActivity());
        mHandler.setListener(this);
        if (null != presenter) {
            presenter.attach(this);
        }
    }

    public abstract T initPresenter();

    @Override
    public void onDetach() {
        super.onDetach();
        if (null != presenter) {
            presenter.dettach();
        }
        loading = null;
    }

    /**
     * Empty by default; subclasses override it to react to messages for the listener set on
     * mHandler in onAttach.
     */
    @Override
    public void handleMsg(Message msg, int id) {
    }

    /***
     * 初始化标题头
     */
    public void initTitle(String title, boolean isShowBack, boolean isShowClose) {
        toolbar_title.setText(title);
        if (isShowBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back button finishes the whole host activity, not just this fragment.
                    getActivity().finish();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
        if (isShowClose) {
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }

    }

    /**
     * Same as the three-argument form but leaves the close button's visibility untouched.
     */
    public void initTitle(String title, boolean isShowBack) {
        toolbar_title.setText(title);
        if (isShowBack) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        } else {
            back.setVisibility(View.GONE);
        }
    }

    /***
     * 显示右边按钮
     */
    public void showRightBotton(String text, boolean isShow) {
        // Hiding keeps the previous text; only showing replaces it.
        if (isShow) {
            right_button.setText(text);
            right_button.setVisibility(View.VISIBLE);
        } else {
            right_button.setVisibility(View.GONE);
        }
    }

    public void rightClick(View.OnClickListener listener) {
        right_button.setOnClickListener(listener);
    }


    /**
     * Toast方法
     */
    public void showToast(int ResId) {
        PBToast.showShortToast(getContext(), ResId);
    }

    /**
     * Toast方法
     */
    public void showToast(String hint) {
        PBToast.showShortToast(getContext(), hint);
    }

    /**
     * 显示加载窗口
     */
    protected void showLoading(final String message, final boolean isClose) {
        // The view work runs when Session.mHandler executes the posted task, not inside this call;
        // the LoadingView is made on first use and reused afterwards.
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null == loading) {
                    loading = new LoadingView(getContext());
                }
                loading.showLoading(message, isClose);
            }
        });
    }

    /**
     * 隐藏加载窗口
     */
    protected void hideLoading() {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                // A hide before any show finds no view and does nothing.
                if (null != loading) {
                    loading.hideLoadingNoRelease();
                }
            }
        });
    }

    protected boolean isLogin() {
        // Logged in means a non-empty stored user id; a null or empty id counts as logged out.
        if (!TextUtils.isEmpty(BusSharePre.getUserId())) {
            return true;
        } else {
            return false;
        }
    }

    public void goLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }
}
