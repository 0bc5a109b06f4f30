/*
 * Callbacks for an SMS code request and a logout request: successes get a base result model,
 * failures a string.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonBaseModel;

/**
 * 注销账号接口
 */
public interface ICancelAccountView {

    void onReceiveSmsCode(JsonBaseModel result);

    void onReceiveSmsCodeError(String error);

    void logoutSuccess(JsonBaseModel result);

    void logoutFailed(String msg);
}
