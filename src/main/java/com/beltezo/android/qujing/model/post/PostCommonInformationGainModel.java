/*
 * Request with reqType CommonInformationGain whose datas carries tagId, page and row.
 */
package com.beltezo.android.qujing.model.post;

public class PostCommonInformationGainModel extends PostBaseModel {

    public final String reqType = "CommonInformationGain";

    public PostCommonInformationGainData datas = new PostCommonInformationGainData();

}
