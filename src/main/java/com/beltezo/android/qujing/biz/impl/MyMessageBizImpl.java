/*
 * Loads the user's message list and the count of new messages. Each request posts its model as
 * JSON to Dictionarys.rootUrl() in a runInBackground task and delivers the parsed reply through
 * runInUI. The listener gets onSuccess when the reply's success flag is set, onFailue with the
 * reply's msg otherwise, and onError when the post throws HttpPostException. Both requests share
 * one future field, which cancel(), isCancelled() and the UI callbacks all read.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.MyMessageBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostMyMessageModel;
import com.beltezo.android.qujing.model.post.PostNewMessageModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonMessageModel;

import java.util.concurrent.Future;

public class MyMessageBizImpl extends BaseImpl implements MyMessageBiz {
    /**
     * Holds only the most recent request's task, since each request method replaces it.
     */
    Future future;

    @Override
    public void cancel() {
        if (future != null) {
            // Passing false never interrupts a post already running. That post runs to completion,
            // and the check in its UI callback then drops the result; a task that has not started
            // yet never runs.
            future.cancel(false);
        }
    }

    @Override
    protected boolean isCancelled() {
        // No null check, so this relies on getMessage or getNewMessageCount having stored a task
        // first.
        return future.isCancelled();
    }

    @Override
    public void getMessage(final PostMyMessageModel model, final OnPostListener<JsonMessageModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the background thread until the server replies or the post throws.
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonMessageModel jsonModel = getHttpConnectRest().fromJson(json, JsonMessageModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Because cancel(false) cannot stop a running post, this check is what
                            // keeps a cancelled result from reaching the listener.
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // A failed post reports the message-list error resource; the exception is only
                    // printed.
                    onError(listener, getString(R.string.get_message_list_erro_tips));
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void getNewMessageCount(final PostNewMessageModel model, final OnPostListener<JsonMessageCountModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Parsed into the count result, which the listener receives whole through
                    // onSuccess.
                    final JsonMessageCountModel jsonModel = getHttpConnectRest().fromJson(json, JsonMessageCountModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Uses its own new-message error resource, so the failure text names which
                    // request failed.
                    onError(listener, getString(R.string.get_new_message_erro_tips));
                    e.printStackTrace();
                }

            }
        });
    }
}
