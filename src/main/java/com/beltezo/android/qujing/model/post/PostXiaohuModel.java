/*
 * Request model with only the fixed reqType PassengerWalletLogout and no datas payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostXiaohuModel extends PostBaseModel {

	/**
	 *  拼车申请注销
	 */
	public final String reqType = "PassengerWalletLogout";
}
