/*
 * Fetches two paged histories for the IRidingRecordView: riding records and wallet detail entries,
 * both through the public ridingRecordBiz. Each request passes the full response or the error
 * string to mView and drops it when mView is null.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.RidingRecordImpl;
import com.beltezo.android.qujing.biz.inter.RidingRecordBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletDetailModel;
import com.beltezo.android.qujing.model.post.PostRidingRecordModel;
import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.qujing.model.result.JsonRidingRecordModel;
import com.beltezo.android.qujing.ui.iview.IRidingRecordView;

public class RidingRecordPresenter extends BasePresenter<IRidingRecordView> {

    /**
     * This field is public, so other code can reach the same business object this presenter uses.
     */
    public RidingRecordBiz ridingRecordBiz;

    public RidingRecordPresenter() {
        ridingRecordBiz = new RidingRecordImpl();
    }

    /**
     * page and row are sent as given; for example, (1, 20) asks for the first page of 20 records.
     */
    public void getRidingRecord(int page,int row) {
        PostRidingRecordModel model = new PostRidingRecordModel();
        model.datas.page = page;
        model.datas.row = row;
        model.sign();
        ridingRecordBiz.getRidingRecord(model, new OnPostListener<JsonRidingRecordModel>() {
            @Override
            public void onSuccess(JsonRidingRecordModel data) {
                if (mView != null)
                    mView.getRidingRecordSuccess(data);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.getRidingRecordFailed(error);
            }
        });
    }

    /**
     * Only page and type are set. No row count is sent, so the page size is left to the model's
     * default or the server.
     */
    public void getChongzhiDetail(int page,int type){
        PostPassengerMyWalletDetailModel model = new PostPassengerMyWalletDetailModel();
        model.datas.page = page;
        model.datas.type = type;
        model.sign();
        ridingRecordBiz.getChongzhiRecord(model, new OnPostListener<JsonPassengerMyWalletDeatilModel>() {
            @Override
            public void onSuccess(JsonPassengerMyWalletDeatilModel data) {
                // The whole wallet detail response is passed on, not just its results.
                if (mView != null)
                    mView.getChongzhiDetailSuccess(data);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.getChongzhiDetailFailed(error);
            }
        });
    }

    @Override
    public void cancel() {

    }
}
