/*
 * Response wrapper whose results field holds the notice, lost-item and service info lists.
 */
package com.beltezo.android.qujing.model.result;

public class JsonServiceInfoModel extends JsonBaseModel {

	/**
	 * 常用服务提供通告等信息获取
	 */
	public JsonServiceInfoResult results;
}
