/*
 * Pairs the fixed reqType PassengerDetailUpdate with a datas payload that carries the new name and
 * gender.
 */
package com.beltezo.android.qujing.model.post;

public class PostUpdateUserInfoModel extends PostBaseModel {

	/**
	 * 乘客个人信息修改
	 */
	public final String reqType = "PassengerDetailUpdate";
	public PostUpdateUserInfoData datas = new PostUpdateUserInfoData();
}
