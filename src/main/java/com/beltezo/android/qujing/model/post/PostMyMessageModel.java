/*
 * Request with reqType PassengerMessage and a PostMyMessageData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostMyMessageModel extends PostBaseModel {

    public final String reqType = "PassengerMessage";

    public PostMyMessageData datas = new PostMyMessageData();

}
