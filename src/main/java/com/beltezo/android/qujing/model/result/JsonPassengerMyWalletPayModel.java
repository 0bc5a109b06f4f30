/*
 * Response wrapper whose results is created up front, so it is non-null until reassigned.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerMyWalletPayModel extends JsonBaseModel {

	public JsonPassengerMyWalletPayResult results = new JsonPassengerMyWalletPayResult();
	
	
}
