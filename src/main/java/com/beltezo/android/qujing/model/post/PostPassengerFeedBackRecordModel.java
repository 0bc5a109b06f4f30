/*
 * Request with reqType PassengerFeedbackRecord whose datas carries a passengerId.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerFeedBackRecordModel extends PostBaseModel {

    public final String reqType = "PassengerFeedbackRecord";

    public PostPassengerFeedBackRecordData datas = new PostPassengerFeedBackRecordData();

}
