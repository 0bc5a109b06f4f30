/*
 * Sends reqType MkScoreTaskCompleteV2 with a scene; it extends PostBaseModel, so requestServer
 * cannot take it.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

import com.beltezo.android.qujing.model.post.PostBaseModel;

public class PostIntegralCenterModel extends PostBaseModel {
    public final String reqType = "MkScoreTaskCompleteV2";
    public PostIntegralCenterData datas = new PostIntegralCenterData();
}
