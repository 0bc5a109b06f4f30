/*
 * Request with reqType PassengerMyWalletDetail; datas holds page, row and type.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletDetailModel extends PostBaseModel {

    public final String reqType = "PassengerMyWalletDetail";

    public PostPassengerMyWalletDetailData datas = new PostPassengerMyWalletDetailData();

}
