/*
 * Request with reqType CommonInformationRead, the same as PostInserCountModel but with a string
 * id.
 */
package com.beltezo.android.qujing.model.post;

public class PostNewsReadCountModel extends PostBaseModel {

    public final String reqType = "CommonInformationRead";

    public PostNewsReadCountData datas = new PostNewsReadCountData();

}
