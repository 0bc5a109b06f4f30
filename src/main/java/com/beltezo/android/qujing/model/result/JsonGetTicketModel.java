/*
 * Response wrapper whose results field holds a JsonGetTicketResult payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonGetTicketModel extends JsonBaseModel {

	/**
	 * 获取票列表：
	 */
	
	public JsonGetTicketResult results;
}
