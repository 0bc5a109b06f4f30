/*
 * Payload of PostNewsReadCountModel, holding an id as a string.
 */
package com.beltezo.android.qujing.model.post;

public class PostNewsReadCountData extends PostBaseData {

    public String id;

}
