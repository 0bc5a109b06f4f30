/*
 * Request model with only the fixed reqType PassengerWalletLogoutInfo and no datas payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostXiaohuInfoModel  extends PostBaseModel{
	/**
	 * 
	 * 注销前验证是否已经绑定返回用户信息
	 */
	public final String reqType = "PassengerWalletLogoutInfo";
}
