/*
 * Payload for checking the current phone number: the passenger id, the login id and the check
 * code.
 */
package com.beltezo.android.qujing.model.post;

public class PostVerifyMobileData extends PostBaseData {

	/**
	 * 更换绑定手机号验证数据
	 */
	public String passengerId;
	public String loginId;
	public String checkCode;
}
