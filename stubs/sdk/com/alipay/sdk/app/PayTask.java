/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served. A billing
 * service is not rebuilt: no money can be taken here, so every payment answers unpaid
 * (resultStatus 4000, "order payment failed"); the server's order stays unpaid. Only a test's own
 * call to the app-server stand-in can mark an order paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class PayTask {
    public PayTask(Activity activity) {
    }

    /** Blocks like the SDK's call; answers with Alipay's result keys. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        // Never answers 9000, the Alipay SDK's code for a completed payment.
        result.put("resultStatus", orderInfo == null || orderInfo.isEmpty() ? "4001" : "4000");
        result.put("memo", "支付未完成：此处没有可用的支付宝服务");
        result.put("result", "");
        return result;
    }
}
