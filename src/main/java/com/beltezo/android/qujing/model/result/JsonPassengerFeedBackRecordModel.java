/*
 * Response wrapper whose results field holds the feedback record payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerFeedBackRecordModel extends JsonBaseModel {

	public JsonPassengerFeedBackRecordResult results;
}
