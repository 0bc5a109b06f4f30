/*
 * Success and failure callbacks for three lookups: card status, card list and wallet. Each success
 * gets its result model and each failure an error string.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonCardListModel;
import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;

public interface IChooseCardListView {
        void getEtCardStatusSuccess(JsonEtCardStatusModel result);
        void getEtCardStatusFailed(String error);
        void getCardListSuccess(JsonCardListModel result);
        void getCardListFailed(String error);
        void getMyWalletSuccess(JsonCloudMyWalletModel result);
        void getMyWalletFailed(String error);
}
