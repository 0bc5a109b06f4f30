/*
 * Payload with one private int, isExpire, read and written only through its getter and setter; it
 * extends JsonBaseModel.
 */
package com.beltezo.android.qujing.model.result;

public class JsonXiaohuResult extends JsonBaseModel {

	/**
	 * 是否注销钱包：-1-返回失败
	 */
	private int isExpire;

	public int getIsExpire() {
		return isExpire;
	}

	public void setIsExpire(int isExpire) {
		this.isExpire = isExpire;
	}
}
