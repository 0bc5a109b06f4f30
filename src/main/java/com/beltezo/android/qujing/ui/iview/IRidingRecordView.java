/*
 * Success and failure callbacks for the riding record and Chongzhi detail requests; successes
 * receive their result models.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonPassengerMyWalletDeatilModel;
import com.beltezo.android.qujing.model.result.JsonRidingRecordModel;

public interface IRidingRecordView {
    void getRidingRecordSuccess(JsonRidingRecordModel result);
    void getRidingRecordFailed(String error);
    void getChongzhiDetailSuccess(JsonPassengerMyWalletDeatilModel bean);
    void getChongzhiDetailFailed(String error);
}
