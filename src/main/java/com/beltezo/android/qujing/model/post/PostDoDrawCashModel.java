/*
 * Request with reqType PassengerTransferOrder carrying an order number and an amount.
 */
package com.beltezo.android.qujing.model.post;

public class PostDoDrawCashModel extends PostBaseModel {

    public final String reqType = "PassengerTransferOrder";

    public PostDoDrawCashData datas = new PostDoDrawCashData();

}
