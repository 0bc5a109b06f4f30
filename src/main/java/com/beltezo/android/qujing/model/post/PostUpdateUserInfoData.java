/*
 * Payload for a profile update, carrying the passenger name and an int gender.
 */
package com.beltezo.android.qujing.model.post;

public class PostUpdateUserInfoData extends PostBaseData {

	/**
	 * 修改的乘客信息
	 */
	public String passengerName;
	public int gender;
}
