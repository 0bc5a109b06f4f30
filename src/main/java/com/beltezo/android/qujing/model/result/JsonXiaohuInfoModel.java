/*
 * Response wrapper whose results field holds a JsonXiaohuInfoResult payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonXiaohuInfoModel extends JsonBaseModel {
	/**
	 * 注销前验证是否已经绑定返回用户信息
	 */
	public JsonXiaohuInfoResult results;
}
