/*
 * Parsed MkScoreH5 reply; getMkScoreH5Url treats null results as a data error.
 */
package com.beltezo.android.qujing.integralCenter.model.receiver;

import com.beltezo.android.qujing.model.result.JsonBaseModel;

public class JsonMkScoreH5Model extends JsonBaseModel {
    public JsonMkScoreH5Result results;
}
