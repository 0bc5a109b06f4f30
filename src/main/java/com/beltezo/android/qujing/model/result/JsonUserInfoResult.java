/*
 * Passenger detail payload with string name, id and image URL, and an int gender.
 */
package com.beltezo.android.qujing.model.result;

public class JsonUserInfoResult extends JsonBaseResult {	
    /*
     * "results":{"passengerName":"姓名","passengerId":"熊猫id,"gender":"性别","imgUrl":"http://.."}
     */
	public String passengerName;
	public String passengerId;
	public int gender;
	public String imgUrl;
}
