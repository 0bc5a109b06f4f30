/*
 * Request with reqType PassengerMessageNewest, carrying passengerId and lastNewestId in datas.
 */
package com.beltezo.android.qujing.model.post;

public class PostNewMessageModel extends PostBaseModel {

    public final String reqType = "PassengerMessageNewest";

    public PostNewMessageData datas = new PostNewMessageData();

}
