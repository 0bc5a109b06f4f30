/*
 * Pairs the fixed reqType CommonStartup with an inner payload whose os field is preset to "A" in
 * every new instance.
 */
package com.beltezo.android.qujing.model.post;

public class PostSplashImageModel extends PostBaseModel {

	/**
	 * 启动页图片获取
	 */
	public final String reqType = "CommonStartup";
	public PostSplashImageData datas = new PostSplashImageData();

	public class PostSplashImageData {

		public String os = "A";
	}
}
