package com.beltezo.android.qujing.pay.ali;

import java.util.Map;

/**
 * The Alipay SDK's auth result map; only its resultStatus is read.
 */
public class AuthResult extends PayResult {

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult);
    }
}
