/*
 * Pairs the fixed reqType PassengerWalletLogoutBank with a PostXiaohuBankData payload of bank
 * name, holder name and card number.
 */
package com.beltezo.android.qujing.model.post;

public class PostXiaohuBankModel extends PostBaseModel {
	/**
	 * 
	 * 注销银行卡信息
	 */
	
	public final String reqType = "PassengerWalletLogoutBank";
	public PostXiaohuBankData datas = new PostXiaohuBankData();
}
