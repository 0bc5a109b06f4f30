/*
 * Message paging payload; its own passengerId hides the one in PostBaseData.
 */
package com.beltezo.android.qujing.model.post;

public class PostMyMessageData extends PostBaseData {

    public int page;//页码
    public int row;//行数
    public String passengerId;

}
