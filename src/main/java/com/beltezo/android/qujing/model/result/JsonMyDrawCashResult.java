/*
 * Withdrawal payload: an order number, a float amount and a paidType held as a long.
 */
package com.beltezo.android.qujing.model.result;

public class JsonMyDrawCashResult {

	/**
	 * 订单号orderNumber
	 * 提现金额amount
	 * paidType 提现方式，-1-银行提现，0-微信提现
	 */
	
	public String orderNumber;
	public float amount;
	public long paidType;
}
