/*
 * Callbacks for loading a withdraw order list and for starting a draw, each paired with an error
 * callback that takes a message.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonPassengerTransferOrderListModel;

public interface ICloudtixianView {
    void getWithdrawListSuccess(JsonPassengerTransferOrderListModel result);
    void getWithdrawListError(String error);
    void startDraw(JsonBaseModel bean);
    void drawError(String error);


}
