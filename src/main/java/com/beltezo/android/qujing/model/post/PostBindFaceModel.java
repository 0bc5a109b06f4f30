/*
 * Request with reqType PassengerEmployeeBindPhoto and a PostBindFaceData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostBindFaceModel extends PostBaseModel {

    public final String reqType = "PassengerEmployeeBindPhoto";

    public PostBindFaceData datas = new PostBindFaceData();
}
