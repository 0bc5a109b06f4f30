/*
 * Callback shape that delivers ride records as a list of OrderListItem, or an error code and
 * message on failure.
 */
package com.beltezo.android.mobilepaysdk.http;

import com.beltezo.android.mobilepaysdk.model.result.OrderListItem;

import java.util.List;

public interface OrderRecordCallback {
    void onSuccess(String reqType, List<OrderListItem> list);

    void onFailure(String reqType, int errorCode, String errorMsg);
}
