/*
 * Result payload that holds the order number, the passenger id and a double remainAmount.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerMyWalletPayResult {

	// 订单编号
	public String orderNumber;
	// 乘客ID
	public String passengerId;
	// 钱包余额
	public double remainAmount;

}
