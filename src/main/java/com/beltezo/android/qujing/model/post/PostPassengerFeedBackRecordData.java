/*
 * Payload whose own passengerId hides the field of that name in PostBaseData.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerFeedBackRecordData extends PostBaseData {

    public String passengerId;

}
