/*
 * Fixed addresses of three H5 pages: the user agreement, the privacy agreement and the page
 * SHIWUZHAOLING names, kept as plain constants.
 */
package com.beltezo.android.qujing.common;

/**
 * Addresses of the app's own H5 pages.
 */
public class H5Url {

    public static final String USER_AGREEMENT = "https://h5.transit-portal.example/qujing/agreement/user.html";
    public static final String YINSI_AGREEMENT = "https://h5.transit-portal.example/qujing/agreement/privacy.html";
    public static final String SHIWUZHAOLING = "https://h5.transit-portal.example/qujing/lost/index.html";
}
