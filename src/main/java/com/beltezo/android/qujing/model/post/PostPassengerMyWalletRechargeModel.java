/*
 * Pairs the fixed reqType PassengerMyWalletRecharge with a datas payload that carries the recharge
 * amount.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletRechargeModel extends PostBaseModel {

	/**
	 * 我的钱包充值
	 */
	public final String reqType = "PassengerMyWalletRecharge";
	public PostPassengerMyWalletRechargeData datas = new PostPassengerMyWalletRechargeData();
}
