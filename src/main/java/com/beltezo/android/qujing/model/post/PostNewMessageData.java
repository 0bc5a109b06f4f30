/*
 * Payload with lastNewestId; its own passengerId hides the one in PostBaseData.
 */
package com.beltezo.android.qujing.model.post;

public class PostNewMessageData extends PostBaseData {

    public String passengerId;
    public int lastNewestId;

}
