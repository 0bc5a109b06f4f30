/*
 * Request with reqType PassengerEmployeeMatch and a PostCheckFaceData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostCheckFaceModel extends PostBaseModel {

    public final String reqType = "PassengerEmployeeMatch";

    public PostCheckFaceData datas = new PostCheckFaceData();

}
