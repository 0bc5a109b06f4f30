/*
 * Post result callback: the parsed JsonBaseModel subtype, or an error message.
 */
package com.beltezo.android.qujing.listener;

import com.beltezo.android.qujing.model.result.JsonBaseModel;

public interface OnPostListener<T extends JsonBaseModel> {

    void onSuccess(T receivedModel);

    void onFailue(String errorMsg);


}
