/*
 * Response wrapper whose results field holds the withdrawal payload, JsonMyDrawCashResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonMyDrawCashModel extends JsonBaseModel {
	/**
	 * 提现
	 */

	public JsonMyDrawCashResult results;
}
