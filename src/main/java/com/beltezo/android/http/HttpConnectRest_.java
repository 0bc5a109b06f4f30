package com.beltezo.android.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.beltezo.android.http.ex.HttpPostException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the backend and parses its replies.
 */
public class HttpConnectRest_ {

    /**
     * Set to a base URL such as http://127.0.0.1:8080/, it sends every request there instead of to
     * the address the caller names.
     */
    public static final String SERVER_PROPERTY = "qujing.server";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static HttpConnectRest_ instance;

    private final OkHttpClient client;

    private HttpConnectRest_() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpConnectRest_ getInstance_() {
        if (instance == null) {
            instance = new HttpConnectRest_();
        }
        return instance;
    }

    public static HttpConnectRest_ getInstance_(Context context) {
        return getInstance_();
    }

    /**
     * The address a request to url really goes to.
     */
    public static String address(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        return TextUtils.isEmpty(server) ? url : server;
    }

    /**
     * Posts model as JSON and returns the reply's body.
     */
    public String httpPostWithJSON(String url, Object model) throws HttpPostException {
        Request request = new Request.Builder().url(address(url))
                .post(RequestBody.create(JSON_TYPE, JSON.toJSONString(model))).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new HttpPostException(response.code(), response.message());
            }
            return response.body().string();
        } catch (IOException e) {
            throw new HttpPostException(-1, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Parses a reply's body; an empty or malformed body is no usable reply.
     */
    public <T> T fromJson(String json, Class<T> cls) throws HttpPostException {
        try {
            T model = JSON.parseObject(json, cls);
            if (model != null) {
                return model;
            }
        } catch (JSONException e) {
            // falls through to the exception below
        }
        throw new HttpPostException(-1, "no usable reply");
    }

    /**
     * Posts a JSON body without waiting; the reply goes to callback on okhttp's thread.
     */
    public void postAsyn(String url, String body, Callback callback) {
        Request request = new Request.Builder().url(address(url))
                .post(RequestBody.create(JSON_TYPE, body)).build();
        client.newCall(request).enqueue(callback);
    }
}
