/*
 * Pairs the fixed reqType PassengerLoginAlterCheck with a datas payload that carries the passenger
 * id, login id and check code.
 */
package com.beltezo.android.qujing.model.post;

public class PostVerifyMobileModel extends PostBaseModel {
	/**
	 * 乘客修改绑定手机号验证
	 */
	public final String reqType = "PassengerLoginAlterCheck";
	public PostVerifyMobileData datas = new PostVerifyMobileData();
}
