/*
 * Payload with lastReplyDate as a string; its own passengerId hides the one in PostBaseData.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerFeedbackReplyCountData extends PostBaseData {

    public String lastReplyDate;
    public String passengerId;

}
