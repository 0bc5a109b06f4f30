/*
 * Starts a WeChat or Alipay payment for an order and loads wallet data, each through its own biz
 * object. The payment methods put the order number, plus the client IP for WeChat, into datas,
 * then sign and send. They pass only the results field of the reply to onWxPayResult or
 * onAliPayResult. getMyWallet is the same round trip as in the card-choosing presenter but goes
 * through myWalletBiz.
 */
package com.beltezo.android.qujing.presenter;

import android.util.Log;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.qujing.biz.impl.MyWalletImpl;
import com.beltezo.android.qujing.biz.impl.WxpayUnifiedOrderBizImpl;
import com.beltezo.android.qujing.biz.inter.AlipayUnifiedOrderBiz;
import com.beltezo.android.qujing.biz.inter.MyWalletBiz;
import com.beltezo.android.qujing.biz.inter.WxpayUnifiedOrderBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderModel;
import com.beltezo.android.qujing.ui.iview.IChargePayView;

public class CommonDsWebviewPresenter extends BasePresenter<IChargePayView> {
    public WxpayUnifiedOrderBiz wxpayUnifiedOrderBiz = new WxpayUnifiedOrderBizImpl();
    public AlipayUnifiedOrderBiz alipayUnifiedOrderBiz = new AlipayUnifiedOrderBizImpl();
    public MyWalletBiz myWalletBiz = new MyWalletImpl();

    @Override
    public void cancel() {

    }

    /**
     * Sends a signed model with no caller data; success and failure go to getMyWalletSuccess and
     * getMyWalletFailed, each skipped when mView is null.
     */
    public void getMyWallet() {
        PostPassengerMyWalletModel model = new PostPassengerMyWalletModel();
        model.sign();
        myWalletBiz.cloudMyWallet(model, new OnPostListener<JsonCloudMyWalletModel>() {
            @Override
            public void onSuccess(JsonCloudMyWalletModel jsonCloudMyWalletModel) {
                if (null != mView) {
                    mView.getMyWalletSuccess(jsonCloudMyWalletModel);
                }
            }

            @Override
            public void onFailue(String reason) {
                if (null != mView) {
                    mView.getMyWalletFailed(reason);
                }
            }
        });
    }

    /**
     * Both arguments are copied into datas before sign(), and the reply's results field is what
     * reaches the view on success.
     */
    public void weChatPay(final String ip, final String orderNumber) {
        PostWxpayUnifiedOrderModel model = new PostWxpayUnifiedOrderModel();
        model.datas.ip = ip;
        model.datas.orderNumber = orderNumber;
        model.sign();
        wxpayUnifiedOrderBiz.weChatPay(model, new OnPostListener<JsonWxpayUnifiedOrderModel>() {

            @Override
            public void onSuccess(JsonWxpayUnifiedOrderModel result) {
                if (null != mView) {
                    mView.onWxPayResult(result.results);
                }
            }

            @Override
            public void onFailue(String reason) {
                // The reason is logged under the tag ChargePayPresenter before the view check, so
                // it is recorded even when mView is null and onError is skipped.
                Log.e("ChargePayPresenter", reason);
                if (null != mView) {
                    mView.onError(reason);
                }
            }
        });
    }

    /**
     * Only orderNumber is sent; the loading message from R.string.paying is shown after signing
     * and before the request goes out.
     */
    public void aliPay(String orderNumber) {

        PostAlipayUnifiedOrderModel model = new PostAlipayUnifiedOrderModel();
        model.datas.orderNumber = orderNumber;
        model.sign();
        mView.showLoading(getString(R.string.paying));
        alipayUnifiedOrderBiz.aliPay(model, new OnPostListener<JsonAlipayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonAlipayUnifiedOrderModel response) {
                if (null != mView) {
                    // Only response.results is passed on, not the whole reply model.
                    mView.onAliPayResult(response.results);
                }

            }

            @Override
            public void onFailue(String reason) {
            }
        });
    }


}
