/*
 * Pairs the fixed reqType PassengerDetailGet with a plain PostBaseData payload that has no extra
 * fields.
 */
package com.beltezo.android.qujing.model.post;

public class PostUserInfoModel extends PostBaseModel {

	/**
	 * 乘客个人信息获取
	 */
	public final String reqType = "PassengerDetailGet";
	public PostBaseData datas = new PostBaseData();
}
