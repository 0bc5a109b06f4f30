/*
 * Base for presenters that hold one view, attached and detached around its lifecycle. mView is
 * null outside that window, so subclasses check it in async callbacks. getAContext turns the view
 * into a Context for string lookup.
 */
package com.beltezo.android.qujing.presenter;

import android.app.Fragment;
import android.content.Context;

/**
 * 类BasePresenter.java的实现描述
 */
public abstract class BasePresenter<T> {

    public T mView;

    /**
     * 注入View层到Presenter中
     *
     * @param view
     */
    public void attach(T view) {
        mView = view;
    }

    /**
     * 清除引用View
     */
    public void dettach() {
        mView = null;
    }


    /**
     * 取消相关操作
     */
    public abstract void cancel();

    public String getString(int resid) {
        return getAContext().getString(resid);
    }

    /**
     * A framework or androidx Fragment yields its host Activity, which is null while the fragment
     * is not attached; any other view is cast straight to Context, so a view that is neither
     * throws ClassCastException.
     */
    public Context getAContext() {
        if (mView instanceof Fragment) {
            return ((Fragment) mView).getActivity();
        } else if (mView instanceof androidx.fragment.app.Fragment) {
            return ((androidx.fragment.app.Fragment) mView).getActivity();
        }
        return (Context) mView;
    }


}
