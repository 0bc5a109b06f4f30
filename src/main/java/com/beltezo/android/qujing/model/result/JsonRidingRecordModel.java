/*
 * Response wrapper whose results is created up front, so it is non-null until reassigned.
 */
package com.beltezo.android.qujing.model.result;

public class JsonRidingRecordModel extends JsonBaseModel {

	/**
	 * 乘坐记录获取
	 */
	public JsonRidingRecordResult results = new JsonRidingRecordResult();
	
}
