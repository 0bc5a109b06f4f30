/*
 * Request with reqType CommonRuleData and a PostCommonRuleData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostCommonRuleModel extends PostBaseModel {

    public final String reqType = "CommonRuleData";

    public PostCommonRuleData datas = new PostCommonRuleData();

}
