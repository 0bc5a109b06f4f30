/*
 * Pairs the fixed reqType PassengerLogout with a datas payload; that payload is an inner,
 * non-static class holding only the SMS check code.
 */
package com.beltezo.android.qujing.model.post;

public class PostZhuxiaoModel extends PostBaseModel {

	/**
	 * 注销账号请求
	 */
	public final String reqType = "PassengerLogout";
	public PostLogoutData datas = new PostLogoutData();

	public class PostLogoutData {

		/**
		 * 注销账号情况
		 */

		// 注销手机验证码
		public String checkCode;
	}
}
