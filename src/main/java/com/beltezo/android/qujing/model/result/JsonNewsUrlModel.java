/*
 * Response wrapper whose results field holds the article link payload, JsonNewsUrlResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonNewsUrlModel extends JsonBaseModel {

	/**
	 * 资讯详情
	 */
	
	public JsonNewsUrlResult results;
}
