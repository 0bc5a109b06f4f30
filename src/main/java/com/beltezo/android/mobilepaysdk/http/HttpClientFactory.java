/*
 * Singleton that is built eagerly and creates a single HttpClientImpl in its private constructor.
 * Callers reach that one client through getInstance().getHttpClient().
 */
package com.beltezo.android.mobilepaysdk.http;

import com.beltezo.android.mobilepaysdk.http.impl.HttpClientImpl;

public class HttpClientFactory {
    private static final HttpClientFactory  ourInstance   = new HttpClientFactory();

    HttpClient              httpClient;

    public static HttpClientFactory getInstance() {
        return ourInstance;
    }

    private HttpClientFactory() {
        initHttpClient();
    }

    /**
     * Because of the null check, running this method again keeps the client that already exists
     * instead of replacing it.
     */
    void initHttpClient() {
        if (httpClient == null) {
            httpClient = new HttpClientImpl();
        }
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }
}
