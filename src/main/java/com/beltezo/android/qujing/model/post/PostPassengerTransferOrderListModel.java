/*
 * Pairs the fixed reqType PassengerTransferOrderList with a datas payload that holds only the
 * inherited PostBaseData fields.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerTransferOrderListModel extends PostBaseModel {

	public final String reqType = "PassengerTransferOrderList";
	public PostPassengerTransferOrderListData datas = new PostPassengerTransferOrderListData();
}
