/*
 * Declares one request that takes a PostWxpayUnifiedOrderModel and answers through a listener
 * typed to JsonWxpayUnifiedOrderModel, with cancel from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostWxpayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonWxpayUnifiedOrderModel;

public interface WxpayUnifiedOrderBiz extends BaseBiz {

    void weChatPay(PostWxpayUnifiedOrderModel wxpayModel, OnPostListener<JsonWxpayUnifiedOrderModel> listener);
}
