/*
 * Fetches the passenger's cloud wallet and an ad black list. Each request posts its model as JSON
 * to Dictionarys.rootUrl() in a background task, then delivers the parsed reply to a listener on
 * the UI thread. Both requests store their task in one future field. cancel(), isCancelled() and
 * each UI callback all act on that field, so they concern only the request started last.
 */
package com.beltezo.android.qujing.biz.impl;

import android.util.Log;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.biz.inter.MainBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAdBlackListModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonAdBlackModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;

import java.util.concurrent.Future;

/**
 * Wallet and ad black list requests. Its cancel() acts on the stored task and may interrupt a
 * post still running.
 */
public class MainImpl extends BaseImpl implements MainBiz {

    /**
     * Null until the first request, then replaced by each new request.
     */
    Future future;

    @Override
    public void cancel() {
        // The null guard allows cancel() before any request has run. Only the latest stored task
        // is cancelled; an earlier one runs on and its callback checks this newer task.
        if (future != null)
            future.cancel(true);
    }

    @Override
    protected boolean isCancelled() {
        // Unlike cancel(), this has no null check, so it relies on a request having set future
        // first.
        return future.isCancelled();
    }


    @Override
    public void cloudMyWallet(final PostPassengerMyWalletModel model, final OnPostListener<JsonCloudMyWalletModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonCloudMyWalletModel jsonModel = getHttpConnectRest().fromJson(json, JsonCloudMyWalletModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // If the stored task was cancelled, even after the post finished, this
                            // callback returns and the listener is never called.
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    // Both requests here report the same literal network-error text; the exception
                    // is only printed.
                    onError(listener, "网络异常");
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getAdBlack(final PostAdBlackListModel model, final OnPostListener<JsonAdBlackModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The reply is parsed before logging, so the log entry below always follows a
                    // parse that has already finished.
                    final JsonAdBlackModel jsonModel = getHttpConnectRest().fromJson(json, JsonAdBlackModel.class);
                    // Writes the raw reply JSON to the error log under a generic tag before
                    // delivery.
                    Log.e("TAG", "run: "+json );
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // The same check as in cloudMyWallet, against whichever task is stored
                            // last.
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    onError(listener, "网络异常");
                    e.printStackTrace();
                }

            }
        });

    }


}
