/*
 * Sends passenger feedback and fetches feedback records and reply counts. Each request method
 * posts its model as JSON to Dictionarys.rootUrl() inside runInBackground, parses the reply into
 * its result class, and hands that result to the listener through runInUI. A reply with success
 * set goes to onSuccess; otherwise its msg goes to onFailue. An HttpPostException goes to onError
 * instead. All three methods share the one future field, which the UI callbacks read before they
 * deliver anything.
 */
package com.beltezo.android.qujing.biz.impl;

import com.beltezo.android.http.ex.HttpPostException;
import com.beltezo.android.qujing.R;
import com.beltezo.android.qujing.biz.inter.FeedbackBiz;
import com.beltezo.android.qujing.common.Dictionarys;
import com.beltezo.android.qujing.listener.OnPostListener;
import com.beltezo.android.qujing.model.post.PostFeedbackModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.model.post.PostPassengerFeedbackReplyCountModel;
import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedBackRecordModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedbackReplyCountModel;

import java.util.concurrent.Future;

public class FeedbackBizImpl extends BaseImpl implements FeedbackBiz {
    /**
     * Holds the task of the most recent request. Each request method overwrites it, so with two
     * requests in flight it refers only to the later one.
     */
    protected Future future;

    @Override
    public void feedback(final PostFeedbackModel model, final OnPostListener<JsonBaseModel> listener) {
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks this background thread for the whole network post. The model object
                    // is the entire request body, and nothing here varies the URL between
                    // operations.
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    final JsonBaseModel jsonModel = getHttpConnectRest().fromJson(json, JsonBaseModel.class);
                    // Parsing already happened on the background thread; only the listener call
                    // moves to the UI thread.
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the shared field when the callback runs, not when the request
                            // started, so it tests whichever task was stored last. When that task
                            // is cancelled, the result is dropped and the listener hears nothing
                            // at all.
                            if (future.isCancelled()) return;
                            // The success flag comes from the server's reply body. A false flag
                            // still counts as a completed post and passes the server's own msg to
                            // onFailue.
                            if (jsonModel.success)
                                listener.onSuccess(jsonModel);
                            else
                                listener.onFailue(jsonModel.msg);
                        }
                    });
                } catch (HttpPostException e) {
                    // Only HttpPostException is caught. The listener gets a string resource
                    // message rather than the exception's text.
                    onError(listener, getString(R.string.suggestion_submit_erro_tips));
                    // The exception is kept only in the stack trace; nothing from it reaches the
                    // listener.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void cancel() {

    }

    @Override
    public void feedbackDetail(final PostPassengerFeedBackRecordModel model, final OnPostListener<JsonPassengerFeedBackRecordModel> listener) {
        // Same flow as feedback, but it replaces whatever task feedback or feedbackReply stored in
        // future.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // Parses into the record result class, so the listener is typed for records.
                    final JsonPassengerFeedBackRecordModel jsonModel = getHttpConnectRest().fromJson(json, JsonPassengerFeedBackRecordModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            // Same shared-field check as in feedback: a cancelled latest task
                            // silences this result too.
                            if (future.isCancelled()) return;
                            if (jsonModel.success)
                                listener.onSuccess(jsonModel);
                            else
                                listener.onFailue(jsonModel.msg);
                        }
                    });
                } catch (HttpPostException e) {
                    // Unlike the other two methods, this failure text is a literal in the code
                    // rather than a string resource.
                    onError(listener, "获取反馈记录失败");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void feedbackReply(final PostPassengerFeedbackReplyCountModel model, final OnPostListener<JsonPassengerFeedbackReplyCountModel> listener) {
        // Same flow again, for the reply count.
        future = runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String json = getHttpConnectRest().httpPostWithJSON(Dictionarys.rootUrl(), model);
                    // The count arrives inside the parsed reply-count result, which is passed to
                    // onSuccess whole.
                    final JsonPassengerFeedbackReplyCountModel jsonModel = getHttpConnectRest().fromJson(json, JsonPassengerFeedbackReplyCountModel.class);
                    runInUI(new Runnable() {
                        @Override
                        public void run() {
                            if (future.isCancelled()) return;
                            if (jsonModel.success)
                                listener.onSuccess(jsonModel);
                            else
                                listener.onFailue(jsonModel.msg);
                        }
                    });
                } catch (HttpPostException e) {
                    // Uses a generic fetch-error string resource rather than one specific to
                    // replies.
                    onError(listener, getString(R.string.get_erro));
                    e.printStackTrace();
                }
            }
        });
    }
}
