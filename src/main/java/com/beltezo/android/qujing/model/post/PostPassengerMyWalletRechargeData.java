/*
 * Holds the amount, as a double, for a wallet recharge request.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletRechargeData {

	/**
	 * 充值金额amount : 支付金额
	 */
	public double amount; 
}
