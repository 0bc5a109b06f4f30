/*
 * Holds the order number for a wallet-balance payment request.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletPayData {

	/**
	 * orderNumber : 订单号
	 */
	public String orderNumber;
}
