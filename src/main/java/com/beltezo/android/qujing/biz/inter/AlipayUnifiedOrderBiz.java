/*
 * Declares one request that takes a PostAlipayUnifiedOrderModel and answers through a listener
 * typed to JsonAlipayUnifiedOrderModel, with cancel inherited from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAlipayUnifiedOrderModel;
import com.beltezo.android.qujing.model.result.JsonAlipayUnifiedOrderModel;

public interface AlipayUnifiedOrderBiz extends BaseBiz{

     void aliPay(PostAlipayUnifiedOrderModel postModel, OnPostListener<JsonAlipayUnifiedOrderModel> listener);

}
