/*
 * Payload for an avatar change, carrying the login id and the new image URL.
 */
package com.beltezo.android.qujing.model.post;

public class PostUpdateAvatarData extends PostBaseData {

	/**
	 * 更换头像数据
	 */
	public String loginId;
	public String imgUrl;
}
