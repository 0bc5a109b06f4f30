/*
 * Response wrapper whose results field holds the unread message count payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonMessageCountModel extends JsonBaseModel {

	/**
	 * 乘客获取未接收消息总数
	 */
	
	public JsonMessageCountResult results;
	
}
