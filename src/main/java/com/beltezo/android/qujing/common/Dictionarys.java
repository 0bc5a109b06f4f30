/*
 * Holds the city code and the backend root address; rootUrl is the only way to read the root
 * address.
 */
package com.beltezo.android.qujing.common;

/**
 * Backend constants.
 */
public class Dictionarys {

    /**
     * Qujing's administrative division code.
     */
    public static final String CITY_CODE = "530300";

    private static final String ROOT_URL = "https://app.transit-service.example:8880/";

    public static String rootUrl() {
        return ROOT_URL;
    }
}
