/*
 * Pairs the fixed reqType PassengerQrcodeRide with a PostRidingRecordData payload of row and page.
 */
package com.beltezo.android.qujing.model.post;

public class PostRidingRecordModel extends PostBaseModel {

	/**
	 * 乘客扫码搭乘
	 */
	public final String reqType = "PassengerQrcodeRide";
	public PostRidingRecordData datas = new PostRidingRecordData();
}
