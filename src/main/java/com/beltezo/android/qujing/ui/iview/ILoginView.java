/*
 * Callbacks for login and SMS code requests: a successful login hands its model to toMainActivity,
 * and failures get an error string.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonBaseModel;
import com.beltezo.android.qujing.model.result.JsonLoginModel;

public interface ILoginView {
 
    void showFailedError(String msg);

    void toMainActivity(JsonLoginModel result);

    void onReceiveSmsCode(JsonBaseModel result);

    void onReceiveSmsCodeError(String error);
}
