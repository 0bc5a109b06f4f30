/*
 * Unified-order request, reqType AlipayUnifiedOrder, whose datas carries the order number.
 */
package com.beltezo.android.qujing.model.post;

public class PostAlipayUnifiedOrderModel extends PostBaseModel {

    public final String reqType = "AlipayUnifiedOrder";

    public PostAlipayUnifiedOrderData datas = new PostAlipayUnifiedOrderData();


}
