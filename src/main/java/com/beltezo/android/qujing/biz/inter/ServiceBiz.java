/*
 * Declares a service info request and its own cancel without extending BaseBiz; the request
 * matches IndexBiz.getServiceInfo in signature.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostServiceInfoModel;
import com.beltezo.android.qujing.model.result.JsonServiceInfoModel;

public interface ServiceBiz {

     void getServiceInfo(PostServiceInfoModel postModel, OnPostListener<JsonServiceInfoModel> listener);

     void cancel();

}
