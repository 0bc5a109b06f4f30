/*
 * Request with reqType PassengerEmployeeGet; its datas type, PostPassengerTransferOrderListData,
 * is the same as in PostGetCardListModel.
 */
package com.beltezo.android.qujing.model.post;

public class PostGetEtCardStatusModel extends PostBaseModel {

    public final String reqType = "PassengerEmployeeGet";

    public PostPassengerTransferOrderListData datas = new PostPassengerTransferOrderListData();

}
