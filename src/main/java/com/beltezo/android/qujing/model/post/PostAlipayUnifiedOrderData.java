/*
 * Payload naming the orderNumber, plus the inherited passengerId.
 */
package com.beltezo.android.qujing.model.post;

public class PostAlipayUnifiedOrderData extends PostBaseData {

    public String orderNumber;

}
