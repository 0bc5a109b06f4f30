package com.beltezo.android.qujing.model.post;

public class PostSmsCodeModel extends PostBaseModel {

	/**
	 * 消息验证码获取
	 */
	public final String reqType = "CommonSmsCodeGain";
	public PostSmsData datas = new PostSmsData();
	
	/**
	 * Non-static inner class, so each instance holds a reference to its enclosing model.
	 */
	public class PostSmsData{
		/**
		 * 注册手机号 registTel
		 * 类型type : 登录 - 0 修改绑定手机号 - 1 注册-2
		 */
		public String registTel;
		public int type;
	}
}
