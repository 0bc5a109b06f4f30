/*
 * Response wrapper whose results is an inner, non-static JsonSplashImageResult holding the image
 * address, display seconds and click link.
 */
package com.beltezo.android.qujing.model.result;

public class JsonSplashImageModel extends JsonBaseModel {
	
	/**
	 * 启动页图片获取
	 */

	public JsonSplashImageResult results;
	
	/**
	 * 图片地址imgUrl
	 * 广告展示时长displaySeconds
	 * 点击跳转链接clickUrl
	 */

	public class JsonSplashImageResult {
		public String imgUrl;
		public int displaySeconds;
		public String clickUrl;
	}
}
