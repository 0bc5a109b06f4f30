/*
 * Payload of PostAdBlackListModel: a loginId plus the inherited passengerId.
 */
package com.beltezo.android.qujing.model.post;

public class PostAdBlackListData extends PostBaseData {

    public String loginId;

}
