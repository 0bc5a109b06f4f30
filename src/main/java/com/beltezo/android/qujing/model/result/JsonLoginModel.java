/*
 * Response wrapper whose results field holds the login payload, JsonLoginResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonLoginModel extends JsonBaseModel {

	/**
	 * 乘客登录
	 */
	public JsonLoginResult results;
}
