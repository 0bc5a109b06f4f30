/*
 * Request with reqType MkScoreAdd, built and signed by requestAddScore before posting.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

public class PostMkScoreAddModel extends MKPostBaseModel {
    public final String reqType = "MkScoreAdd";
    public PostMkScoreAddData datas = new PostMkScoreAddData();
}
