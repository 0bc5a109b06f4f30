/*
 * Payload of PostCommonRuleModel that selects a rule by its ruleType string.
 */
package com.beltezo.android.qujing.model.post;

public class PostCommonRuleData extends PostBaseData {

    public String ruleType;

}
