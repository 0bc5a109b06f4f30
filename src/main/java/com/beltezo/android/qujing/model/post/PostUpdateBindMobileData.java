/*
 * Payload for rebinding a phone number: the passenger id, the new login id and the check code.
 */
package com.beltezo.android.qujing.model.post;

public class PostUpdateBindMobileData extends PostBaseData {

	/**
	 * 修改绑定手机号数据
	 */
	public String passengerId;
	public String newLoginId;
	public String checkCode;
}
