package com.beltezo.android.qujing.model.result;

/**
 * results is declared without initializer and stays null unless assigned.
 */
public class JsonCloudMyWalletModel extends JsonBaseModel {

	/**
	 * 我的钱包云账户结果model
	 *  "results": { "passengerId": "乘客Id",
     * "remainAmount": "剩余金额", "allRechargeAmount": "充值总金额",
     * "allConsumptionAmount": "消费总金额" }
	 */
	public JsonCloudMyWalletResult results;
}
