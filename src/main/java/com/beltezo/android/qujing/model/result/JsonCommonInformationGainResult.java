/*
 * Result payload that holds one list of CommonNews entries under the name information.
 */
package com.beltezo.android.qujing.model.result;

import com.beltezo.android.qujing.bean.CommonNews;

import java.util.List;

public class JsonCommonInformationGainResult {

	/**
	 * 资讯列表
	 */
	public List<CommonNews> information;
}
