/*
 * Response wrapper whose results field holds the passenger's name, id, int gender and image URL.
 */
package com.beltezo.android.qujing.model.result;

public class JsonUserInfoModel extends JsonBaseModel {

	/**
	 * 乘客个人信是否存在获取
	 */

	/*
     * {"results":{"passengerName":"姓名","passengerId":"熊猫id,"gender":"性别","imgUrl":"http://.."}},
     * "msgCode":0,"success":true}
     */

	public JsonUserInfoResult results;

}
