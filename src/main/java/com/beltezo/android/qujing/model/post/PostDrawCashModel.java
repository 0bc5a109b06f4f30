/*
 * Request with reqType PassengerTransferOrderCheck and no datas field at all.
 */
package com.beltezo.android.qujing.model.post;

public class PostDrawCashModel extends PostBaseModel {

    public final String reqType = "PassengerTransferOrderCheck";

}
