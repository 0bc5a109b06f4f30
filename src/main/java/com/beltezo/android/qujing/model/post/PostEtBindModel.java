/*
 * Request with reqType PassengerEmployeeBind and a PostEtBindData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostEtBindModel extends PostBaseModel {

    public final String reqType = "PassengerEmployeeBind";

    public PostEtBindData datas = new PostEtBindData();

}
