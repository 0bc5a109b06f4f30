/*
 * Response wrapper whose results field holds a JsonCardListResult payload.
 */
package com.beltezo.android.qujing.model.result;

public class JsonCardListModel extends JsonBaseModel{

	public JsonCardListResult results;
}
