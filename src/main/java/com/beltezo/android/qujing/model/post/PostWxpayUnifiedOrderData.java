/*
 * Payload for a unified-order request, carrying the order number and an ip string.
 */
package com.beltezo.android.qujing.model.post;

public class PostWxpayUnifiedOrderData extends PostBaseData {
	/**
	 * 订单号 orderNumber
	 */
	public String orderNumber;
	public String ip;
	
}
