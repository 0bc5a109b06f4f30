/*
 * Sends bank details for a xiaohu request and fetches xiaohu info, both through xiaohuBiz. Each
 * method signs its model after filling it, then passes the reply or the failure reason to the
 * view, skipping the call when mView is null.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.XiaohuImpl;
import com.beltezo.android.qujing.biz.inter.XiaohuBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostXiaohuBankModel;
import com.beltezo.android.qujing.model.post.PostXiaohuInfoModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuBankModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuInfoModel;
import com.beltezo.android.qujing.ui.iview.IXiaohuView;

public class CloudXiaohuPresenter extends BasePresenter<IXiaohuView> {
    public XiaohuBiz xiaohuBiz = new XiaohuImpl();

    @Override
    public void cancel() {

    }



    /**
     * Fills bankCardNo, bankName and name exactly as given, with no checks here, before signing;
     * the JsonXiaohuBankModel goes to xiaohuBankSuccess and failures go to xiaohuBankFailed.
     */
    public void xiaohu(String bankCardNo, String bankName, String name) {
        PostXiaohuBankModel model = new PostXiaohuBankModel();
        model.datas.bankCardNo = bankCardNo;
        model.datas.bankName = bankName;
        model.datas.name = name;
        model.sign();
        xiaohuBiz.xiaohuBank(model, new OnPostListener<JsonXiaohuBankModel>() {
            @Override
            public void onSuccess(JsonXiaohuBankModel result) {
                if (mView != null) {
                    mView.xiaohuBankSuccess(result);
                }
            }

            @Override
            public void onFailue(String reason) {
                if (mView != null) {
                    mView.xiaohuBankFailed(reason);
                }
            }
        });

    }

    /**
     * Takes no arguments, so the model is signed with no caller data; it does not depend on xiaohu
     * having run first.
     */
    public void getXiaohuInfo() {
        PostXiaohuInfoModel model = new PostXiaohuInfoModel();
        model.sign();
        xiaohuBiz.xiaohuInfo(model, new OnPostListener<JsonXiaohuInfoModel>() {
            @Override
            public void onSuccess(JsonXiaohuInfoModel result) {
                if (mView != null) {
                    mView.xiaohuInfoSuccess(result);
                }
            }

            @Override
            public void onFailue(String reason) {
                if (mView != null) {
                    mView.xiaohuInfoFailed(reason);
                }
            }
        });
    }




}
