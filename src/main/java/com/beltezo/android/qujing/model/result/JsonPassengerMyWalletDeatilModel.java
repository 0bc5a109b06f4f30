/*
 * Response wrapper whose results field holds the paged wallet detail payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerMyWalletDeatilModel extends JsonBaseModel {
	
	public JsonPassengerMyWalletDeatilResult results;
	
}
