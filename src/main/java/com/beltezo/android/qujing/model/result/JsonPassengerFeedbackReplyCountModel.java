/*
 * Response wrapper whose results field holds the new-reply count payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonPassengerFeedbackReplyCountModel extends JsonBaseModel {

	public JsonPassengerFeedbackReplyCountResult results;

}
