/*
 * Request with reqType CommonBlockList and a PostAdBlackListData payload.
 */
package com.beltezo.android.qujing.model.post;

public class PostAdBlackListModel extends PostBaseModel {

    public final String reqType = "CommonBlockList";

    public PostAdBlackListData datas = new PostAdBlackListData();

}
