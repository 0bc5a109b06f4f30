/*
 * Request with reqType PassengerMyWallet that sends only the base fields.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerMyWalletModel extends PostBaseModel {

    public final String reqType = "PassengerMyWallet";

}
