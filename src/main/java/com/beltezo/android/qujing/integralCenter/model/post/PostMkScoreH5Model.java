/*
 * Request with reqType MkScoreH5, signed and posted by getMkScoreH5Url.
 */
package com.beltezo.android.qujing.integralCenter.model.post;

public class PostMkScoreH5Model extends MKPostBaseModel {
    public final String reqType = "MkScoreH5";
    public PostMkScoreH5Data datas = new PostMkScoreH5Data();
}
