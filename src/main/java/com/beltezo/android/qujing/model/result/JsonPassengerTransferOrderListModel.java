/*
 * Response wrapper whose results field holds the transfer-order list payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerTransferOrderListModel extends JsonBaseModel {

	public JsonPassengerTransferOrderListResult results;
}
