/*
 * Sends two kinds of request to the address from Dictionarys.rootUrl(): a cash withdrawal and a
 * passenger transfer order list. Each method posts its model as JSON in a Runnable passed to
 * runInBackground and parses the reply into its own result type. It then hands the result to the
 * listener through runInUI, choosing onSuccess or onFailue by the reply's success flag. Both
 * methods store their Future in the one shared future field.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.WithDrawCashBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostDoDrawCashModel;
import com.beltezo.android.qujing.model.post.PostPassengerTransferOrderListModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerTransferOrderListModel;

import java.util.concurrent.Future;

public class WithDrawCashImpl extends BaseImpl implements WithDrawCashBiz {

    /**
     * Shared by both methods and overwritten by each call; each UI callback reads the field when
     * it runs, so it tests whichever request was started last.
     */
    Future future;
    @Override
    public void doWithDrawCash(final PostDoDrawCashModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(result, JsonBaseModel.class);

                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // A cancelled Future suppresses both callbacks, the failure one
                            // included.
                            if (future.isCancelled()) return;

                            if (jsonModel.success) {
                                listener.onSuccess(jsonModel);
                            } else {
                                listener.onFailue(jsonModel.msg);
                            }
                        }
                    });
                } catch (HttpPostException e) {
                    // Only HttpPostException reaches onError, and it carries the withdrawal error
                    // text rather than a server msg.
                    onError(listener, getString(R.string.draw_cash_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as doWithDrawCash, differing only in the model posted and the result class parsed.
     */
    @Override
    public void doWithPassengerTransferOrderList(final PostPassengerTransferOrderListModel model, final OnPostListener<JsonPassengerTransferOrderListModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonPassengerTransferOrderListModel jsonModel = getHttpConnectRest().fromJson(result, JsonPassengerTransferOrderListModel.class);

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
                    // Reuses the withdrawal error string, so a failed order list fetch shows the
                    // same message as a failed withdrawal.
                    onError(listener, getString(R.string.draw_cash_erro_tips));
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
