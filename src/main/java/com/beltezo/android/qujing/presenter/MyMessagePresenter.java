/*
 * Loads a passenger's message list page by page and can request a new-message count, both through
 * one MyMessageBiz created in the constructor. List results and errors go to the IMyMessageView in
 * mView when it is set.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.MyMessageBizImpl;
import com.beltezo.android.qujing.biz.inter.MyMessageBiz;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostMyMessageModel;
import com.beltezo.android.qujing.model.post.PostNewMessageModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonMessageModel;
import com.beltezo.android.qujing.ui.iview.IMyMessageView;

public class MyMessagePresenter extends BasePresenter<IMyMessageView> {

    MyMessageBiz biz;

    public MyMessagePresenter() {
        super();
        biz = new MyMessageBizImpl();
    }

    public void getMessageList(String userId, int page) {
        PostMyMessageModel model = new PostMyMessageModel();
        model.datas.page = page;
        model.datas.passengerId = userId;
        // The page size is fixed at 10, so each page holds ten messages; for example, page 3
        // covers the third block of ten. The caller chooses the page number.
        model.datas.row = 10;
        model.sign();
        biz.getMessage(model, new OnPostListener<JsonMessageModel>() {
            @Override
            public void onSuccess(JsonMessageModel data) {
                // Only data.results reaches the view, not the whole response.
                if (mView != null)
                    mView.onGetMessageList(data.results);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.onGetMessageError(error);
            }
        });

    }

    /**
     * Both callbacks are empty, so the count is requested but never reaches the view or
     * BusSharePre. IndexPresenter.getNewMessage is the version that acts on the count.
     */
    public void getNewMessageCount(String userId, int lastMessage) {
        PostNewMessageModel model = new PostNewMessageModel();
        model.datas.lastNewestId = lastMessage;
        model.datas.passengerId = userId;
        model.sign();
        biz.getNewMessageCount(model, new OnPostListener<JsonMessageCountModel>() {
            @Override
            public void onSuccess(JsonMessageCountModel data) {

            }

            @Override
            public void onFailue(String error) {

            }
        });
    }


    @Override
    public void cancel() {

    }
}
