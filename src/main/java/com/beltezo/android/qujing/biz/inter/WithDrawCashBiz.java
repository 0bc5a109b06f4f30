/*
 * Declares a cash withdrawal request answered with the shared JsonBaseModel and a transfer order
 * list query answered with a JsonPassengerTransferOrderListModel, plus cancel from BaseBiz.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostDoDrawCashModel;
import com.beltezo.android.qujing.model.post.PostPassengerTransferOrderListModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerTransferOrderListModel;

public interface WithDrawCashBiz extends BaseBiz{

    /**
     * Distinct from MyWalletBiz.getDrawMoney, which takes a different post model and result type.
     */
    void doWithDrawCash(PostDoDrawCashModel postModel, OnPostListener<JsonBaseModel> listener);

    void doWithPassengerTransferOrderList(PostPassengerTransferOrderListModel postModel, OnPostListener<JsonPassengerTransferOrderListModel> listener);
}
