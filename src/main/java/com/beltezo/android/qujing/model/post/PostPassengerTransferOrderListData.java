/*
 * Payload for the transfer-order list request; it adds no fields to PostBaseData.
 */
package com.beltezo.android.qujing.model.post;

public class PostPassengerTransferOrderListData extends PostBaseData {
}
