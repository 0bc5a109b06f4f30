/*
 * Article link payload; getUrl and setUrl read and write the public infoUrl field directly.
 */
package com.beltezo.android.qujing.model.result;

import java.io.Serializable;

public class JsonNewsUrlResult implements Serializable{

	/**
	 * 文章连接地址(失败默认值""）
	 */
	 public String infoUrl;

	public String getUrl() {
		return infoUrl;
	}

	public void setUrl(String url) {
		this.infoUrl = url;
	}

	
}
