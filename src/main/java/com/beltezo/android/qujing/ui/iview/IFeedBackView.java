/*
 * Callbacks for submitting feedback, loading its record detail and counting new replies, each with
 * an error form, plus showHint for a plain message.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedBackRecordModel;

public interface IFeedBackView {
    void onSuccessContent(JsonBaseModel bean);

    void onFeedbackError(String msg);

    void onFeedBackDetailSuccess(JsonPassengerFeedBackRecordModel bean);

    void onFeedBackDetailError(String msg);

    void onNewFeedbackReplyCountSuccess(int count);

    void onNewFeedbackReplyCountError(String msg);


    void showHint(String msg);
}
