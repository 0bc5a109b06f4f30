/*
 * Result payload that holds only the recharge order number.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerMyWalletRechargeResult {

	// 订单编号
	public String orderNumber;
}
