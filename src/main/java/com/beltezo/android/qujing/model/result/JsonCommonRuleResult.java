/*
 * Result payload that holds one string value for a rule lookup.
 */
package com.beltezo.android.qujing.model.result;

public class JsonCommonRuleResult {

	public String value;
}
