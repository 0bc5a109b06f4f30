/*
 * Response wrapper whose results field holds the news list payload,
 * JsonCommonInformationGainResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonCommonInformationGainModel extends JsonBaseModel {
	
	/**
	 * 资讯信息获取model
	 */
	public JsonCommonInformationGainResult results;
}
