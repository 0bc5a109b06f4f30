/*
 * Request with reqType PassengerFeedbackSave and a PostFeedbackData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostFeedbackModel extends PostBaseModel {

    public final String reqType = "PassengerFeedbackSave";

    public PostFeedbackData datas = new PostFeedbackData();

}
