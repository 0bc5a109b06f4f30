/*
 * Response wrapper whose results field holds a JsonBannerResult with the banner list and type.
 */
package com.beltezo.android.qujing.model.result;

public class JsonBannerModel extends JsonBaseModel {

	/**
	 * banner
	 */
	
	public JsonBannerResult results;
}
