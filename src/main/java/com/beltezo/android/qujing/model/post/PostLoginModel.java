/*
 * Request with reqType PassengerQuickLogin and a PostLoginData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostLoginModel extends PostBaseModel {

    public final String reqType = "PassengerQuickLogin";
    public PostLoginData datas = new PostLoginData();

}
