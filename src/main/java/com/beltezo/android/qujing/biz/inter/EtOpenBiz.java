/*
 * Declares a single request that takes a PostEtBindModel and reports through a JsonBaseModel
 * listener, with cancel inherited from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostEtBindModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;

public interface EtOpenBiz extends   BaseBiz{
    /**
     * ET开通
     */
    void EtOpen(PostEtBindModel postEtBindModel, OnPostListener<JsonBaseModel> etBindrListener);
}
