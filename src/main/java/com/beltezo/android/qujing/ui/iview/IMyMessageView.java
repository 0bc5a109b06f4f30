/*
 * Success and error callbacks for loading a message list.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonMessageResult;

public interface IMyMessageView {
    void onGetMessageList(JsonMessageResult result);

    void onGetMessageError(String err);
}
