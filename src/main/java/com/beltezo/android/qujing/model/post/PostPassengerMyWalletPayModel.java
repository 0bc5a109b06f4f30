/*
 * Pairs the fixed reqType PassengerMyWalletPay with a datas payload that carries the order number.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletPayModel extends PostBaseModel {

	/**
	 * 钱包余额支付
	 */
	public final String reqType = "PassengerMyWalletPay";
	public PostPassengerMyWalletPayData datas = new PostPassengerMyWalletPayData();
}
