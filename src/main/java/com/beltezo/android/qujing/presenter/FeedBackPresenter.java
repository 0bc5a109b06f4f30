/*
 * Sends passenger feedback, fetches the passenger's past feedback records and asks for a count of
 * new replies, all through one FeedbackBiz. The two feedBackInfo overloads show an updating hint,
 * then fill passengerId, content and image URLs before they sign and send. The other two methods
 * read the passenger id, and for the count the last reply date, from BusSharePre instead of taking
 * arguments. Every listener forwards its result or reason to the view and returns early when mView
 * is null.
 */
package com.beltezo.android.qujing.presenter;

import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.impl.FeedbackBizImpl;
import com.beltezo.android.qujing.biz.inter.FeedbackBiz;
import com.beltezo.android.qujing.common.BusSharePre;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostFeedbackModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.ui.iview.IFeedBackView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {

    /**
     * All four request methods use this field; getNewFeedbackReplyCount replaces it with a fresh
     * FeedbackBizImpl each time it runs, so later calls from any method use that new instance.
     */
    private FeedbackBiz feedbackBiz = new FeedbackBizImpl();

    /**
     * The caller's list is sent as imgUrls as given; the hint appears before the model is built,
     * and the outcome reaches onSuccessContent or onFeedbackError.
     */
    public void feedBackInfo(String passengerId, String content, List<String> imgUrls) {
        mView.showHint(getString(R.string.updating_data));
        PostFeedbackModel feedbackModel = new PostFeedbackModel();
        feedbackModel.datas.passengerId = passengerId;
        feedbackModel.datas.content = content;
        feedbackModel.datas.imgUrls = imgUrls;
        feedbackModel.sign();
        feedbackBiz.feedback(feedbackModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel response) {
                if (mView == null) {
                    return;
                }
                mView.onSuccessContent(response);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.onFeedbackError(reason);
            }
        });
    }

    /**
     * This text-only variant sets imgUrls to a new empty ArrayList, so the list sent is empty
     * whatever PostFeedbackModel starts with; the rest and the view callbacks match the
     * three-argument overload.
     */
    public void feedBackInfo(String passengerId, String content) {
        mView.showHint(getString(R.string.updating_data));
        PostFeedbackModel feedbackModel = new PostFeedbackModel();
        feedbackModel.datas.passengerId = passengerId;
        feedbackModel.datas.content = content;
        feedbackModel.datas.imgUrls = new ArrayList<String>();
        feedbackModel.sign();
        feedbackBiz.feedback(feedbackModel, new OnPostListener<JsonBaseModel>() {
            @Override
            public void onSuccess(JsonBaseModel response) {
                if (mView == null) {
                    return;
                }
                mView.onSuccessContent(response);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.onFeedbackError(reason);
            }
        });
    }

    /**
     * passengerId comes from the stored user id, so the records fetched belong to whichever user
     * BusSharePre holds when this is called.
     */
    public void getFeedBackDetail() {
        PostPassengerFeedBackRecordModel model = new PostPassengerFeedBackRecordModel();
        model.datas.passengerId = BusSharePre.getUserId();
        model.sign();
        feedbackBiz.feedbackDetail(model, new OnPostListener<JsonPassengerFeedBackRecordModel>() {
            @Override
            public void onSuccess(JsonPassengerFeedBackRecordModel response) {
                if (mView == null) {
                    return;
                }
                mView.onFeedBackDetailSuccess(response);
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.onFeedBackDetailError(reason);
            }
        });
    }


    /**
     * Sends BusSharePre's last reply date and user id; this method only reads the stored date and
     * does not update it when a count arrives.
     */
    public void getNewFeedbackReplyCount() {
        feedbackBiz = new FeedbackBizImpl();
        PostPassengerFeedbackReplyCountModel model = new PostPassengerFeedbackReplyCountModel();
        model.datas.lastReplyDate = BusSharePre.getLastReplyDate();
        model.datas.passengerId = BusSharePre.getUserId();
        model.sign();
        feedbackBiz.feedbackReply(model, new OnPostListener<JsonPassengerFeedbackReplyCountModel>() {
            @Override
            public void onSuccess(JsonPassengerFeedbackReplyCountModel response) {
                // A negative count fires neither callback: 0 reaches
                // onNewFeedbackReplyCountSuccess as 0, while -1 reaches no view method at all.
                if (response.results.newReplyCount >= 0) {
                    if (mView == null) {
                        return;
                    }
                    mView.onNewFeedbackReplyCountSuccess(response.results.newReplyCount);
                }
            }

            @Override
            public void onFailue(String reason) {
                if (mView == null) {
                    return;
                }
                mView.onNewFeedbackReplyCountError(reason);
            }
        });
    }

    /**
     * Has an empty body, so replies to requests already sent still arrive and rely on the mView
     * checks.
     */
    @Override
    public void cancel() {

    }


}
