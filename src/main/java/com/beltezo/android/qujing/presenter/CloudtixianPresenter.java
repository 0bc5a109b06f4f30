/*
 * Lists withdrawal orders and submits a cash withdrawal through one WithDrawCashBiz. Each call
 * builds a Post model, signs it, and routes the reply to a success or error method on the view,
 * dropping it when mView is null. getWithdrawList sends no caller data, while doWithDrawCash also
 * reads the stored user id.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.WithDrawCashImpl;
import com.beltezo.android.qujing.biz.inter.WithDrawCashBiz;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostDoDrawCashModel;
import com.beltezo.android.qujing.model.post.PostPassengerTransferOrderListModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerTransferOrderListModel;
import com.beltezo.android.qujing.ui.iview.ICloudtixianView;

public class CloudtixianPresenter extends BasePresenter<ICloudtixianView> {
    public WithDrawCashBiz mWithDrawCashBiz = new WithDrawCashImpl();

    @Override
    public void cancel() {

    }




    /**
     * Success hands the whole JsonPassengerTransferOrderListModel to getWithdrawListSuccess;
     * failure passes only the reason to getWithdrawListError.
     */
    public void getWithdrawList() {
        PostPassengerTransferOrderListModel model = new PostPassengerTransferOrderListModel();
        model.sign();
        mWithDrawCashBiz.doWithPassengerTransferOrderList(model, new OnPostListener<JsonPassengerTransferOrderListModel>() {
            @Override
            public void onSuccess(JsonPassengerTransferOrderListModel result) {
                if (mView == null) {
                    return;
                }
                mView.getWithdrawListSuccess(result);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.getWithdrawListError(reason);
            }
        });
    }

    /**
     * amount stays a String and is sent as given, so any formatting or range check must happen in
     * the caller.
     */
    public void doWithDrawCash(String amount, String orderNumber) {
        PostDoDrawCashModel model = new PostDoDrawCashModel();
        model.datas.amount = amount;
        // userId is set on the model itself rather than in datas and is read from BusSharePre at
        // call time; all three values are set before sign().
        model.userId = BusSharePre.getUserId();
        model.datas.orderNumber = orderNumber;
        model.sign();
        mWithDrawCashBiz.doWithDrawCash(model, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel result) {
                if (mView != null) {
                    mView.startDraw(result);
                }
            }

            @Override
            public void onFailue(String reason) {
                if (mView != null) {
                    mView.drawError(reason);
                }
            }
        });
    }
}
