/*
 * Payload of PostLoginModel: loginId and checkCode, plus the inherited passengerId.
 */
package com.beltezo.android.qujing.model.post;

public class PostLoginData extends PostBaseData {

    public String checkCode;
    public String loginId;

}
