/*
 * getMkScoreH5Url opens scoreH5Url in IntegralCenterWebActivity when it is not empty.
 */
package com.beltezo.android.qujing.integralCenter.model.receiver;

import com.beltezo.android.qujing.model.result.JsonBaseResult;

public class JsonMkScoreH5Result extends JsonBaseResult {
    public String scoreH5Url;
}
