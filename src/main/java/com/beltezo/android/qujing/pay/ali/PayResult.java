package com.beltezo.android.qujing.pay.ali;

import java.util.Map;

/**
 * The Alipay SDK's pay result map: resultStatus is "9000" paid, "8000" pending, "6001" cancelled,
 * anything else failed.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
