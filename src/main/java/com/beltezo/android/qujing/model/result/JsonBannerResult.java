/*
 * Banner payload: a list of BannerBean plus an int type; unlike most result payloads here, it does
 * not extend JsonBaseResult.
 */
package com.beltezo.android.qujing.model.result;

import com.beltezo.android.qujing.bean.BannerBean;

import java.util.List;

public class JsonBannerResult {

	/**
	 * banner列表
	 * banner 地址，banner类型（1：富文本，2：拼车）
	 */

	public List<BannerBean> bannerList;
	public int type;
}
