/*
 * Result payload that holds the order number and the unified-order response data as a single
 * string.
 */
package com.beltezo.android.qujing.model.result;

public class JsonAlipayUnifiedOrderResult extends JsonBaseResult {
	//订单号
		public String orderNumber;
		//Alipayunifiedorder_response_data
		public String alipayUnifiedorderResponseData;
	
}
