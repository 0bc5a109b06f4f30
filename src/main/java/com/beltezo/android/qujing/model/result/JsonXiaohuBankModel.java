/*
 * Response wrapper whose results is created up front, so it is non-null until reassigned.
 */
package com.beltezo.android.qujing.model.result;

public class JsonXiaohuBankModel extends JsonBaseModel {
	/**
	 * 注销银行卡信息
	 */

	public JsonXiaohuBankResult results = new JsonXiaohuBankResult();
}
