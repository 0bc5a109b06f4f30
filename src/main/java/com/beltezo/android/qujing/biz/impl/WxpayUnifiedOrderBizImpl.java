/*
 * Requests a unified payment order by posting the order model as JSON to a fixed payment endpoint
 * and parsing the reply into a JsonWxpayUnifiedOrderModel. The work runs in the Runnable given to
 * runInBackground. Its Future is kept in future and checked on the UI side before the listener
 * hears of success or failure.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.WxpayUnifiedOrderBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderModel;

import java.util.concurrent.Future;

public class WxpayUnifiedOrderBizImpl extends BaseImpl implements WxpayUnifiedOrderBiz {


    /**
     * Replaced by each weChatPay call; the UI callback reads it to skip delivery after
     * cancellation.
     */
    Future future;

    @Override
    public void weChatPay(final PostWxpayUnifiedOrderModel model, final OnPostListener<JsonWxpayUnifiedOrderModel> listener) {

        future = runInBackground(new Runnable() {
            @Override
            public void run() {

                try {

                    String result=getHttpConnectRest().httpPostWithJSON("https://pay.citybus.example:8880/", model);
                    final JsonWxpayUnifiedOrderModel jsonModel = getHttpConnectRest().fromJson( result,JsonWxpayUnifiedOrderModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if(future.isCancelled()) return;

                            // A reply with success false yields onFailue with the server's msg; a
                            // failed post instead yields the pay_failed_tips resource through
                            // onError.
                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });

                } catch (HttpPostException e) {
                    onError(listener, getString(R.string.pay_failed_tips));
                    e.printStackTrace();
                }
            }
        });


    }

    @Override
    public void cancel() {

    }
}
