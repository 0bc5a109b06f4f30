package com.beltezo.android.qujing.model.result;

/**
 * Answer to a closing request with bank details.
 */
public class JsonXiaohuBankResult {

	/**
	 * 1 closed, otherwise being processed
	 */
	public int status;
}
