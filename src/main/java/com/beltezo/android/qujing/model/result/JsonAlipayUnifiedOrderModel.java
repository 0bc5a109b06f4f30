/*
 * Response wrapper whose results field holds the order number and the Alipay response data string.
 */
package com.beltezo.android.qujing.model.result;

public class JsonAlipayUnifiedOrderModel extends JsonBaseModel{

	public JsonAlipayUnifiedOrderResult results;
}
