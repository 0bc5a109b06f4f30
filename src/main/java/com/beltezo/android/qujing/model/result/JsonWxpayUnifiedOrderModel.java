/*
 * Response wrapper whose results field holds the unified-order payload,
 * JsonWxpayUnifiedOrderResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonWxpayUnifiedOrderModel extends JsonBaseModel {
	public JsonWxpayUnifiedOrderResult results;

}
