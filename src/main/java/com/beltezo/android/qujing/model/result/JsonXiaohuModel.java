/*
 * Response wrapper whose results field holds a JsonXiaohuResult with its isExpire value.
 */
package com.beltezo.android.qujing.model.result;

public class JsonXiaohuModel extends JsonBaseModel {
	/**
	 * 拼车是否已注销钱包0-已注销，1-未注销
	 */
	public JsonXiaohuResult results;
}
