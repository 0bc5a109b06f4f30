/*
 * Callbacks for a card screen's requests: common rules, card status, xiaohu and the wallet, each
 * with success and error forms, plus a bus ticket result.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonCloudMyWalletModel;
import com.beltezo.android.qujing.model.result.JsonCommonRuleResult;
import com.beltezo.android.qujing.model.result.JsonEtCardStatusModel;
import com.beltezo.android.qujing.model.result.JsonGetTicketModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuModel;

public interface ICloudCardView {
    void getCommonRuleSuccess(JsonCommonRuleResult result);
    void getCommonRuleError(String error);
    /**
     * Unlike the other requests here, the ticket result has no failure callback.
     */
    void getBusTicketSuccess(JsonGetTicketModel result);
    void getEtCardStatusSuccess(JsonEtCardStatusModel result);
    void getEtCardStatusFailed(String error);
    void xiaohuSuccess(JsonXiaohuModel result);
    void xiaohuFailed(String error);
    void getMyWalletSuccess(JsonCloudMyWalletModel result);
    void getMyWalletFailed(String error);
}
