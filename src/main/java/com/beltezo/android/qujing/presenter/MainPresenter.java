/*
 * Fetches the main screen's status items: ad blacklist state, new message count, new feedback
 * replies and wallet data. Each goes through a signed request to one of three business objects.
 * Unlike the other presenters, this one receives its IMainView through the constructor and keeps
 * it in its own mView field, which every callback reads. Most failures are ignored; only the
 * wallet request reports its error to the view.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.biz.impl.FeedbackBizImpl;
import com.beltezo.android.qujing.biz.impl.MainImpl;
import com.beltezo.android.qujing.biz.impl.MyMessageBizImpl;
import com.beltezo.android.qujing.biz.inter.FeedbackBiz;
import com.beltezo.android.qujing.biz.inter.MainBiz;
import com.beltezo.android.qujing.biz.inter.MyMessageBiz;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostAdBlackListModel;
import com.beltezo.android.qujing.model.post.PostNewMessageModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.model.post.PostPassengerMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonAdBlackModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.ui.iview.IMainView;

public class MainPresenter extends BasePresenter<IMainView> {

    MyMessageBiz myMessageBiz;
    FeedbackBiz feedbackBiz;
    public MainBiz mainBiz;

    /**
     * This is set once in the constructor. The callbacks in this class read this field, so the
     * view passed to the constructor is the one that receives every result.
     */
    IMainView mView;

    public MainPresenter(IMainView mView) {
        this.mView = mView;
        myMessageBiz = new MyMessageBizImpl();
        feedbackBiz = new FeedbackBizImpl();
        mainBiz = new MainImpl();
    }

    public void isAdBlackList(String id) {
        PostAdBlackListModel model = new PostAdBlackListModel();
        // The id is sent as loginId, and only data.results is passed on to adBlack.
        model.datas.loginId = id;
        model.sign();
        mainBiz.getAdBlack(model, new OnPostListener<JsonAdBlackModel>() {
            @Override
            public void onSuccess(JsonAdBlackModel data) {
                if (mView != null)
                    mView.adBlack(data.results);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    public void getNewMessage(String id) {
        PostNewMessageModel model = new PostNewMessageModel();
        model.datas.passengerId = id;
        // The caller supplies the passenger id, while lastNewestId is read from BusSharePre at
        // call time. The full response, not just results, goes to the view.
        model.datas.lastNewestId = BusSharePre.getLastMessageId();
        model.sign();
        myMessageBiz.getNewMessageCount(model, new OnPostListener<JsonMessageCountModel>() {
            @Override
            public void onSuccess(JsonMessageCountModel data) {
                if (mView != null)
                    mView.getNewMessageSuccess(data);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }


    public void getNewFeedBack(String id) {
        PostPassengerFeedbackReplyCountModel model = new PostPassengerFeedbackReplyCountModel();
        // lastReplyDate is read from BusSharePre at call time and sent with the caller's passenger
        // id.
        model.datas.lastReplyDate = BusSharePre.getLastReplyDate();
        model.datas.passengerId = id;
        model.sign();
        // A failed feedback check is ignored, so the view hears nothing until a later call
        // succeeds.
        feedbackBiz.feedbackReply(model, new OnPostListener<JsonPassengerFeedbackReplyCountModel>() {
            @Override
            public void onSuccess(JsonPassengerFeedbackReplyCountModel data) {
                if (mView != null)
                    mView.getNewFeedBackSuccess(data);
            }

            @Override
            public void onFailue(String error) {

            }
        });
    }

    public void getMyWallet() {
        // No datas fields are set before signing, so the request carries only what the model
        // supplies on its own.
        PostPassengerMyWalletModel model = new PostPassengerMyWalletModel();
        model.sign();
        mainBiz.cloudMyWallet(model, new OnPostListener<JsonCloudMyWalletModel>() {
            @Override
            public void onSuccess(JsonCloudMyWalletModel data) {
                if (mView != null)
                    mView.getMyWalletSuccess(data);
            }

            @Override
            public void onFailue(String error) {
                if (mView != null)
                    mView.getMyWalletFailed(error);
            }
        });

    }


    /**
     * This is empty, so requests already sent still deliver to this class's mView.
     */
    @Override
    public void cancel() {

    }
}
