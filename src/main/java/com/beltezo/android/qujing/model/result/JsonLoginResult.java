/*
 * Login payload: the passenger id, name and image URL as strings, with firstLogin and gender as
 * ints.
 */
package com.beltezo.android.qujing.model.result;

public class JsonLoginResult {

	/**
	 * 乘客接车Id,乘客名称,乘客头像,是否首次注册（1：是，2：否）失败，返回“”
	 */

	public String passengerId;
	public String passengerName;
	public String imgUrl;
	public int firstLogin;// 是否首次注册（1是，2否）失败，返回“”
	public int gender; // 性别（1男2女）
}
