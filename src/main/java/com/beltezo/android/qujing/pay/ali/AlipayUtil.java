/*
 * Wraps the Alipay SDK for two jobs: payOrder runs a payment from a signed order string and
 * returns the SDK's raw result map, and payResult reads the status code out of such a map.
 * payResult picks the parser by flag, so a caller passes SDK_PAY_FLAG for a payment map and
 * SDK_CHECK_FLAG for an auth map.
 */
package com.beltezo.android.qujing.pay.ali;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {

    /**
     * Callback shape for handing the raw result map of a finished payment to a caller.
     */
    public interface AliPayListener {
        public void onPayComplete(Map<String, String> result);
    }

    public static final String RESULT_PAY_OK = "9000"; // 支付成功
    public static final String RESULT_PAY_WAIT = "8000"; // "支付结果确认中"
    public static final String RESULT_PAY_ERROR = "7000"; // "支付失败"
    public static final String RESULT_PAY_CANCEL = "6001"; // "用户中途取消"

    public static final int RESULT_CHECK_OK = 3;
    public static final int RESULT_CHECK_ERROR = 4;
    public static final int RESULT_OTHER = 5;


    /**
     * Shares the value 2 with SDK_CHECK_FLAG.
     */
    private static final int SDK_AUTH_FLAG = 2;

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_CHECK_FLAG = 2;

    /**
     * Returns the resultStatus of the map, parsed by PayResult for flag 1 or by AuthResult for
     * flag 2; any other flag, such as 3, gives an empty string.
     */
    public static String payResult(int resultcode, Map<String, String> result) {
        String resultStatus = "";
        switch (resultcode) {
            case SDK_PAY_FLAG:
                PayResult payResult = new PayResult(result);
                resultStatus = payResult.getResultStatus();
                break;
            case SDK_CHECK_FLAG:
                AuthResult authResult = new AuthResult(result, true);
                resultStatus = authResult.getResultStatus();
                break;
            default:
                resultStatus = "";
                break;
        }
        return resultStatus;
    }

    public static Map<String, String> payOrder(Activity activity, String orderParams) {
        PayTask payTask = new PayTask(activity);
        // payV2 runs the whole Alipay flow and returns only when it ends, so this call blocks its
        // thread; true asks the SDK to show its loading UI.
        return payTask.payV2(orderParams, true);
    }
}
