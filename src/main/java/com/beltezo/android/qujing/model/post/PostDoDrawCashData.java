/*
 * Payload of PostDoDrawCashModel; orderNumber and amount are both strings.
 */
package com.beltezo.android.qujing.model.post;

public class PostDoDrawCashData {

    public String orderNumber;
    public String amount;

}
