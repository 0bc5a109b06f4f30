/*
 * Response wrapper whose results field holds a JsonAdBlackResult with an int respCode.
 */
package com.beltezo.android.qujing.model.result;

public class JsonAdBlackModel extends JsonBaseModel {

	public JsonAdBlackResult results;
}
