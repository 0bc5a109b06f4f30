/*
 * Request with reqType PassengerFeedbackReplyCount, sending passengerId and lastReplyDate in its
 * datas.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerFeedbackReplyCountModel extends PostBaseModel {

    public final String reqType = "PassengerFeedbackReplyCount";

    public PostPassengerFeedbackReplyCountData datas = new PostPassengerFeedbackReplyCountData();

}
