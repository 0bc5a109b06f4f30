/*
 * EtOpen posts a PostEtBindModel as JSON on the session executor, parses the reply as
 * JsonBaseModel and posts it to the UI handler, where the listener gets onSuccess or onFailue from
 * the reply's success flag; a failed post goes to onError with a literal message.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.biz.inter.EtOpenBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostEtBindModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;

import java.util.concurrent.Future;

public class EtOpenImpl extends BaseImpl implements EtOpenBiz {

    Future future;

    @Override
    public void EtOpen(final PostEtBindModel model, final OnPostListener<JsonBaseModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonBaseModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // True only if the stored future has been cancelled; cancel() in this
                            // class leaves it untouched.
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
     * Empty; with the base isCancelled() returning false, failures are always posted to the
     * listener.
     */
    @Override
    public void cancel() {

    }
}
