/*
 * Runs the server calls behind topping up a wallet: myWalletRecharge creates a recharge for an
 * amount, and aliPay or weChatPay fetch the order data each payment channel needs for an order
 * number. Every method fills a post model's datas, signs it, and sends it through one of three biz
 * objects with a callback. Successes pass only the response's results field to a method of the
 * view. All failures go to the same onError, and each callback does nothing once the view has been
 * detached.
 */
package com.beltezo.android.qujing.presenter;

import android.util.Log;

import com.beltezo.android.qujing.biz.impl.AlipayUnifiedOrderBizImpl;
import com.beltezo.android.qujing.biz.impl.MyWalletImpl;
import com.beltezo.android.qujing.biz.impl.WxpayUnifiedOrderBizImpl;
import com.beltezo.android.qujing.biz.inter.AlipayUnifiedOrderBiz;
import com.beltezo.android.qujing.biz.inter.MyWalletBiz;
import com.beltezo.android.qujing.biz.inter.WxpayUnifiedOrderBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.qujing.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeModel;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderModel;
import com.beltezo.android.qujing.ui.iview.IChargePayView;

public class ChargePayPresenter extends BasePresenter<IChargePayView> {

    /**
     * Public and created per presenter instance, so a caller can replace one before making a
     * request.
     */
    public MyWalletBiz myWalletBiz = new MyWalletImpl();
    public WxpayUnifiedOrderBiz wxpayUnifiedOrderBiz = new WxpayUnifiedOrderBizImpl();
    public AlipayUnifiedOrderBiz alipayUnifiedOrderBiz = new AlipayUnifiedOrderBizImpl();

    /**
     * 钱包充值
     *
     * @param amount
     */
    public void myWalletRecharge(float amount) {

        PostPassengerMyWalletRechargeModel postModel = new PostPassengerMyWalletRechargeModel();
        postModel.datas.amount = amount;
        postModel.sign();
        myWalletBiz.passengerMyWalletRecharge(postModel, new OnPostListener<JsonPassengerMyWalletRechargeModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletRechargeModel jsonMyWaletRechargeModel) {
                if (mView != null) {
                    // results is passed on as it stands, so a reply without results gives the view
                    // null.
                    mView.onSuccess(jsonMyWaletRechargeModel.results);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onError(msg);
                }
            }
        });
    }

    /**
     * Requests Alipay order data for orderNumber; only results is passed to the view. A failure
     * goes to onError.
     */
    public void aliPay(String orderNumber) {
        PostAlipayUnifiedOrderModel postModel = new PostAlipayUnifiedOrderModel();
        postModel.datas.orderNumber = orderNumber;
        postModel.sign();
        alipayUnifiedOrderBiz.aliPay(postModel, new OnPostListener<JsonAlipayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonAlipayUnifiedOrderModel jsonAlipayUnifiedOrderModel) {
                if (mView != null) {
                    mView.onAliPayResult(jsonAlipayUnifiedOrderModel.results);
                }
            }

            @Override
            public void onFailue(String msg) {
                if (mView != null) {
                    mView.onError(msg);
                }
            }
        });
    }

    /**
     * Sends the client ip and orderNumber for a WeChat order; results go to onWxPayResult.
     */
    public void weChatPay(String ip, String orderNumber) {
        PostWxpayUnifiedOrderModel postModel = new PostWxpayUnifiedOrderModel();
        postModel.datas.ip = ip;
        postModel.datas.orderNumber = orderNumber;
        postModel.sign();
        wxpayUnifiedOrderBiz.weChatPay(postModel, new OnPostListener<JsonWxpayUnifiedOrderModel>() {
            @Override
            public void onSuccess(JsonWxpayUnifiedOrderModel jsonWxpayUnifiedOrderModel) {
                if (mView != null) {
                    mView.onWxPayResult(jsonWxpayUnifiedOrderModel.results);
                }
            }

            @Override
            public void onFailue(String msg) {
                // Logs under the tag ChargePayPresenter even when no view is attached, then
                // reports to onError like the other two requests.
                Log.e("ChargePayPresenter", msg);
                if (mView != null) {
                    mView.onError(msg);
                }
            }
        });
    }

    @Override
    public void cancel() {
    }
}
