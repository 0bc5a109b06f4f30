/*
 * Declares two message requests on top of BaseBiz: one fetches messages as a JsonMessageModel and
 * one fetches the count of new messages as a JsonMessageCountModel, both through listeners.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostMyMessageModel;
import com.beltezo.android.qujing.model.post.PostNewMessageModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonMessageModel;

public interface MyMessageBiz extends BaseBiz {

    /****************我的消息 **********************************************/
    void getMessage(PostMyMessageModel postModel, OnPostListener<JsonMessageModel> listener);


    /****************我的新消息数 ******************************************/
    void getNewMessageCount(PostNewMessageModel postModel, OnPostListener<JsonMessageCountModel> listener);

}
