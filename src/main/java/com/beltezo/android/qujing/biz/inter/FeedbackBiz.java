/*
 * Declares three feedback requests sharing BaseBiz's cancel: submitting feedback, plus two reads
 * whose listeners receive dedicated result models for the record list and the reply count.
 */
package com.beltezo.android.qujing.biz.inter;

import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostFeedbackModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedbackReplyCountModel;

public interface FeedbackBiz extends BaseBiz{

    /**
     * 意见反馈
     */
    void feedback(PostFeedbackModel postModel, OnPostListener<JsonBaseModel> listener);

    /**
     * 意见列表
     */
    void feedbackDetail(PostPassengerFeedBackRecordModel postModel, OnPostListener<JsonPassengerFeedBackRecordModel> listener);

    /**
     * 意见回复
     */
    void feedbackReply(PostPassengerFeedbackReplyCountModel postModel, OnPostListener<JsonPassengerFeedbackReplyCountModel> listener);

}
