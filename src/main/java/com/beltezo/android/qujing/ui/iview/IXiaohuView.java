/*
 * Callback pairs for a xiaohu bank request and a xiaohu info request: successes get their result
 * models and failures an error string.
 */
package com.beltezo.android.qujing.ui.iview;

import com.beltezo.android.qujing.model.result.JsonXiaohuBankModel;
import com.beltezo.android.qujing.model.result.JsonXiaohuInfoModel;

/**
 * desc:小乎人脸核身
 */
public interface IXiaohuView {
    void xiaohuBankSuccess(JsonXiaohuBankModel result);
    void xiaohuBankFailed(String error);
    void xiaohuInfoSuccess(JsonXiaohuInfoModel result);
    void xiaohuInfoFailed(String error);




}
