/*
 * Pairs the fixed reqType PassengerAlterImg with a datas payload that carries the login id and
 * image URL.
 */
package com.beltezo.android.qujing.model.post;

public class PostUpdateAvatarModel extends PostBaseModel {

	/**
	 * 更换头像
	 */
	public final String reqType = "PassengerAlterImg";
	public PostUpdateAvatarData datas = new PostUpdateAvatarData();
}
