/*
 * Pairs the fixed reqType PassengerLoginAlter with a datas payload that carries the new login id
 * and check code.
 */
package com.beltezo.android.qujing.model.post;

public class PostUpdateBindMobileModel extends PostBaseModel {

	/**
	 * 乘客修改绑定手机号
	 */
	public final String reqType = "PassengerLoginAlter";
	public PostUpdateBindMobileData datas = new PostUpdateBindMobileData();
}
