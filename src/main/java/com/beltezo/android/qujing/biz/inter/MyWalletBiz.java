/*
 * Declares the wallet requests: balance lookup, recharge, paying from the balance, cash withdrawal
 * and ticket lookup, each with its own post model and a listener typed to its own result model.
 * All return void, so results come back only through the listeners, and cancel comes from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostDrawCashModel;
import com.beltezo.android.qujing.model.post.PostGetBusTicketModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletPayModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletRechargeModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonGetTicketModel;
import com.beltezo.android.qujing.model.result.JsonMyDrawCashModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletPayModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletRechargeModel;

public interface MyWalletBiz extends BaseBiz{
    /**
     * 获取我的钱包信息
     */
    void cloudMyWallet(PostPassengerMyWalletModel postModel, OnPostListener<JsonCloudMyWalletModel> listener);

    /**
     * 用户充值接口
     */
    void passengerMyWalletRecharge(PostPassengerMyWalletRechargeModel postModel, OnPostListener<JsonPassengerMyWalletRechargeModel> listener);


    /**
     * 用户余额支付接口
     */
    void walletPay(PostPassengerMyWalletPayModel postModel, OnPostListener<JsonPassengerMyWalletPayModel> listener);

    /**
     * 提现
     */
    void getDrawMoney(PostDrawCashModel postModel, OnPostListener<JsonMyDrawCashModel> listener);

    /**
     * 通过优惠券信息获取
     */
    void getTicket(PostGetBusTicketModel postModel, OnPostListener<JsonGetTicketModel> listener);


}
