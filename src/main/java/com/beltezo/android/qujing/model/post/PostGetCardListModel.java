/*
 * Request with reqType PassengerMyWalletCardType; its datas type,
 * PostPassengerTransferOrderListData, is the same as in PostGetEtCardStatusModel.
 */
package com.beltezo.android.qujing.model.post;

public class PostGetCardListModel extends PostBaseModel {

    public final String reqType = "PassengerMyWalletCardType";

    public PostPassengerTransferOrderListData datas = new PostPassengerTransferOrderListData();

}
