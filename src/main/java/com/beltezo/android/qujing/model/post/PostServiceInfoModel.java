/*
 * Request model with only the fixed reqType CommonService and no datas payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostServiceInfoModel extends PostBaseModel {

	/**
	 * 常用服务提供通告等信息获取
	 */
	public final String reqType = "CommonService";
}
