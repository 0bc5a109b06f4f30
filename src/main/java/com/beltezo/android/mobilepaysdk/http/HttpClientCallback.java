/*
 * Receives the outcome of one request, tagged with a request type string.
 */
package com.beltezo.android.mobilepaysdk.http;

public interface HttpClientCallback<T> {
    void onSuccess(String reqType, T result);

    void onFailure(String reqType, int msgCode, String msg);

}
