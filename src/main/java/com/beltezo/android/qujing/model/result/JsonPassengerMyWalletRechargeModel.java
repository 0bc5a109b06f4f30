/*
 * Response wrapper whose results field holds the recharge payload with its order number.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerMyWalletRechargeModel extends JsonBaseModel {

	public JsonPassengerMyWalletRechargeResult results;
}
