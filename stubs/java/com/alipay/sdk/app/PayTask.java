/*
 * Stand-in for the Alipay SDK's PayTask (the SDK is not served): a billing stand-in that always
 * answers unpaid (resultStatus "6001", user cancelled); nothing is ever charged.
 * Only a test may call setTestResultStatus("9000") to make it answer paid; the app never calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";

    /**
     * For tests only: the resultStatus that payV2 answers; null means unpaid.
     */
    private static volatile String testResultStatus;

    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Answers the map that the app's PayResult reads: resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // Ignores orderInfo and showLoading, unlike the Alipay SDK, which pays the order.
        String status = testResultStatus != null ? testResultStatus : UNPAID;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        if ("9000".equals(status)) {
            result.put("memo", "");
        } else if (UNPAID.equals(status)) {
            result.put("memo", "用户取消");
        } else {
            result.put("memo", "支付失败");
        }
        result.put("result", "");
        return result;
    }
}
