/*
 * Response wrapper whose results field holds a JsonCommonRuleResult carrying one string value.
 */
package com.beltezo.android.qujing.model.result;

public class JsonCommonRuleModel extends JsonBaseModel {

	/**
	 * 乘客常用规则获取
	 */
	
	public JsonCommonRuleResult results;
}
