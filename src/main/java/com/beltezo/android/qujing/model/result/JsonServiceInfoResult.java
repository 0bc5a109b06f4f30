package com.beltezo.android.qujing.model.result;

import com.beltezo.android.qujing.bean.LostInfo;
import com.beltezo.android.qujing.bean.Notice;
import com.beltezo.android.qujing.bean.TravelInfo;

import java.util.List;

//常用服务提供通告等信息获取
public class JsonServiceInfoResult {

	//通知信息列表
	public List<Notice> announcementList;

	//失物招领列表
	public List<LostInfo> lostList;
	
	//常用服务信息列表
	public List<TravelInfo> infoList;
}
