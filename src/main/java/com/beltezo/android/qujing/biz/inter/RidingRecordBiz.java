/*
 * Declares two history queries sharing BaseBiz's cancel: riding records and recharge records, each
 * answered through a listener typed to its own result model.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.qujing.model.post.PostRidingRecordModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.qujing.model.result.JsonRidingRecordModel;

public interface RidingRecordBiz extends BaseBiz{

    void getRidingRecord(PostRidingRecordModel postModel, OnPostListener<JsonRidingRecordModel> listener);


    /**
     * 充值记录
     */
    void getChongzhiRecord(PostPassengerMyWalletDetailModel postModel, OnPostListener<JsonPassengerMyWalletDeatilModel> listener);


}
