/*
 * Callbacks for a recharge screen: a loading message, one shared error callback and the recharge
 * result. Wallet lookup has success and failure forms, and Wxpay and Alipay unified order results
 * arrive through separate methods.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeResult;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderResult;

public interface IChargePayView {
 
    void showLoading(String msg);

    void onError(String msg);

    void onSuccess(JsonPassengerMyWalletRechargeResult result);
    void getMyWalletSuccess(JsonCloudMyWalletModel result);
    void getMyWalletFailed(String error);

    void onWxPayResult(JsonWxpayUnifiedOrderResult result);

    void onAliPayResult(JsonAlipayUnifiedOrderResult result);
}
