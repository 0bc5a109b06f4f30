/*
 * Callback pairs for a face check and a face bind: success gets a base result model, failure an
 * error string.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonBaseModel;

/**
 * desc:人脸核身
 */
public interface IBindFaceView {

    void CheckFaceSuccess(JsonBaseModel result);
    void CheckFaceFailed(String error);

    void BindFaceSuccess(JsonBaseModel result);
    void BindFaceFailed(String error);
}
