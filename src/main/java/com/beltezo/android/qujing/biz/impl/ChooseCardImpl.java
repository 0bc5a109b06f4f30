/*
 * Fetches a card list or an EtCard status by posting the request model as JSON on the session
 * executor, then posts the parsed reply to the UI handler, which calls onSuccess or onFailue by
 * the reply's success flag. Both methods use the same literal failure message for a failed post
 * and share one future field, which holds the task started last.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.biz.inter.ChooseCardBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostGetCardListModel;
import com.beltezo.android.qujing.model.post.PostGetEtCardStatusModel;
import com.beltezo.android.qujing.model.result.JsonCardListModel;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;

import java.util.concurrent.Future;

public class ChooseCardImpl extends BaseImpl implements ChooseCardBiz {

    /**
     * Read by each UI callback through future.isCancelled(); a second call replaces it, so the
     * first call's callback checks the newer task.
     */
    Future future;

    @Override
    public void getCardList(final PostGetCardListModel model, final OnPostListener<JsonCardListModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonCardListModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonCardListModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the handler's thread after the reply is parsed; returning
                            // here drops the reply without calling the listener.
                            if (future.isCancelled()) return;
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Only HttpPostException is caught, so other exceptions end the task without
                    // calling the listener.
                    onError(listener, "提现失败，请检查网络");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors getCardList with a different request and result model; the literal failure message
     * is the same.
     */
    @Override
    public void getEtCardStatus(final PostGetEtCardStatusModel model, final OnPostListener<JsonEtCardStatusModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonEtCardStatusModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonEtCardStatusModel.class);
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
                    onError(listener, "提现失败，请检查网络");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing, and isCancelled() is not overridden, so failures reach the listener regardless
     * and replies are skipped only if the stored future gets cancelled by some other call.
     */
    @Override
    public void cancel() {

    }
}
