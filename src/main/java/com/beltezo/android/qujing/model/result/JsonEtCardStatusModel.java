/*
 * Response wrapper whose results field holds the card status payload, JsonEtCardStatusResult.
 */
package com.beltezo.android.qujing.model.result;

public class JsonEtCardStatusModel extends JsonBaseModel {
	public JsonEtCardStatusResult results;
}
