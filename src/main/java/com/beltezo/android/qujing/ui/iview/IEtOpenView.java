/*
 * Callback pairs for a face bind and an Et bind, each with success and failure forms.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonBaseModel;

public interface IEtOpenView {

    void BindFaceSuccess(JsonBaseModel result);
    void BindFaceFailed(String error);

    void EtBindSuccess(JsonBaseModel result);
    void EtBindFailed(String error);
}
