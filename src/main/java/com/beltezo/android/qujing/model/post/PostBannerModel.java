/*
 * Request with reqType CommonGetBannerImg and a PostBannerData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostBannerModel extends PostBaseModel {

    public final String reqType = "CommonGetBannerImg";

    public PostBannerData datas = new PostBannerData();

}
