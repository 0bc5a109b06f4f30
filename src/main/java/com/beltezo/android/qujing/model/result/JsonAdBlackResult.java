/*
 * Result payload that holds a single int respCode.
 */
package com.beltezo.android.qujing.model.result;

public class JsonAdBlackResult extends JsonBaseResult {

	// 是否阻止兑吧广告拉入黑名单
	public int respCode;
}
