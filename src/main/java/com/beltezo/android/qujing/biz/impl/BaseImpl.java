package com.beltezo.android.qujing.biz.impl;

import android.content.Context;

import com.beltezo.android.http.HttpConnectRest_;
import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.http.finder.FinderCallBack;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.result.JsonBaseModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Base for the biz impls. All requests share Session.executorService and return results through
 * Session.mHandler.
 */
public abstract class BaseImpl {

    /**
     * Taken from Session when the instance is created, so a later change to
     * Session.executorService does not affect existing instances.
     */
    protected ExecutorService service = Session.executorService;

    protected HttpConnectRest_ getHttpConnectRest() {
        return HttpConnectRest_.getInstance_();
    }

    /**
     * The returned Future is the only handle a subclass has for cancelling or checking the task.
     */
    protected Future<?> runInBackground(Runnable runnable) {
        return service.submit(runnable);
    }

    /**
     * Always posts and never runs inline. If the caller is on the handler's thread, the runnable
     * runs only after the current code returns.
     */
    protected void runInUI(Runnable runnable) {
        Session.mHandler.post(runnable);
    }

    /**
     * Delivers the failure through the handler, so the listener is called on the same thread as
     * runInUI callbacks. A failure that arrives once isCancelled() is true is dropped.
     */
    protected void onError(final OnPostListener listener, final String error) {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled()) return;
                listener.onFailue(error);
            }
        });
    }

    public String getString(int id) {
        return getAContext().getString(id);
    }

    public Context getAContext() {
        return Session.mContext;
    }

    public abstract void cancel();

    /**
     * Whether cancel() has cancelled the last request, read when its failure is delivered. Only a
     * class whose cancel() cancels its task has anything to report.
     */
    protected boolean isCancelled() {
        return false;
    }


    /**
     * success selects which callback receives the model. The model is passed through unchanged in
     * both cases.
     */
    protected void doInUi(final boolean success, final int findType, final JsonBaseModel model, final FinderCallBack callBack) {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onFindDataCallBack(findType, model);
                } else {
                    callBack.onFailedCallBack(findType, model);
                }
            }
        });
    }

    /**
     * Wraps the exception in a failed JsonBaseModel, so onFailedCallBack always gets a model with
     * success false, msgCode and msg.
     */
    protected void doEXInUi(final int findType, final HttpPostException ex, final FinderCallBack callBack) {
        Session.mHandler.post(new Runnable() {
            @Override
            public void run() {
                JsonBaseModel jsonModel = new JsonBaseModel();
                jsonModel.success = false;
                jsonModel.msgCode = ex.getErrorCode();
                jsonModel.msg = ex.getErrorMessage();
                callBack.onFailedCallBack(findType, jsonModel);
            }
        });
    }


}
