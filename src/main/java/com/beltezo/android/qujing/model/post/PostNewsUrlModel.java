/*
 * Request with reqType CommonHotInfo that sends only the base fields.
 */
package com.beltezo.android.qujing.model.post;

public class PostNewsUrlModel extends PostBaseModel {

    public final String reqType = "CommonHotInfo";

}
