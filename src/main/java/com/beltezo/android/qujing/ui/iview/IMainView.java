/*
 * Callbacks for the main screen: message and feedback reply counts, an ad black result and the
 * wallet.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonAdBlackResult;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonMessageCountModel;
import com.beltezo.android.qujing.model.result.JsonPassengerFeedbackReplyCountModel;

public interface IMainView {
    /**
     * Only the wallet lookup has a failure callback here.
     */
    void getNewMessageSuccess(JsonMessageCountModel result);
    void getNewFeedBackSuccess(JsonPassengerFeedbackReplyCountModel result);
    void adBlack(JsonAdBlackResult result);
    void getMyWalletSuccess(JsonCloudMyWalletModel bean);
    void getMyWalletFailed(String error);
}
