/*
 * Pairs the fixed reqType WxpayUnifiedOrder with a datas payload that carries the order number and
 * ip.
 */
package com.beltezo.android.qujing.model.post;

public class PostWxpayUnifiedOrderModel extends PostBaseModel {
	/**
	 * 微信统一下单
	 */
	public final String reqType = "WxpayUnifiedOrder";
	public PostWxpayUnifiedOrderData datas = new PostWxpayUnifiedOrderData(); 
}
