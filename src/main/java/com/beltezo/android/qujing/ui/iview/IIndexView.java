/*
 * Callbacks for an index screen: service info, whether a notice may be shown, and common
 * information results with an error form.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonCommonInformationGainResult;
import com.beltezo.android.qujing.model.result.JsonServiceInfoResult;

public interface IIndexView {

    void onGetInfo(JsonServiceInfoResult result);

    void showNotice(boolean isCanDisplay);

    void getCommonInformationGainSuccess(JsonCommonInformationGainResult result);

    void getCommonInformationGainError(String error);
}
