/*
 * Posts a payment order model as JSON to a fixed payment endpoint on the session executor, parses
 * the reply into JsonAlipayUnifiedOrderModel, then posts to the UI handler, which calls onSuccess
 * or onFailue from the reply's success flag. An HttpPostException goes through onError with a
 * string resource message instead. The task's Future is stored so the UI step can skip delivery
 * once it is cancelled.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.AlipayUnifiedOrderBiz;
import com.beltezo.android.qujing.common.Session;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderModel;

import java.util.concurrent.Future;

public class AlipayUnifiedOrderBizImpl extends BaseImpl implements AlipayUnifiedOrderBiz {

    /**
     * Set by aliPay and read by its UI callback through future.isCancelled().
     */
    Future future;

    @Override
    public void aliPay(final PostAlipayUnifiedOrderModel model, final OnPostListener<JsonAlipayUnifiedOrderModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String objStr = getHttpConnectRest().httpPostWithJSON("https://pay.app.example:8880/", model);
                    final JsonAlipayUnifiedOrderModel jsonModel = getHttpConnectRest().fromJson(objStr, JsonAlipayUnifiedOrderModel.class);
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
                    // Only HttpPostException is caught here.
                    onError(listener, Session.mContext.getString(R.string.pay_failed_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Leaves the running request and the stored future untouched, and the base isCancelled()
     * returns false, so both replies and failures still reach the listener after this is called.
     */
    @Override
    public void cancel() {

    }
}
