package com.beltezo.android.mobilepaysdk.common;

/**
 * The SDK's settings.
 */
public class Constants {

    /**
     * The ride-code server; HttpConnectRest_.address sends requests to the qujing.server setting
     * when it is set.
     */
    public static final String HOST = "https://qrcode.citybus.example:8880/";
}
