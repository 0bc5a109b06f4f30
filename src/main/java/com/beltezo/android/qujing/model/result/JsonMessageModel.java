/*
 * Response wrapper whose results field holds the message list payload, JsonMessageResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonMessageModel extends JsonBaseModel {

	/**
	 * 乘客消息获取
	 */
	
	public JsonMessageResult results;
}
