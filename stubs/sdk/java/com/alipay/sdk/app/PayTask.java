// Stand-in for the Alipay SDK's PayTask (the billing call); the payment service cannot be reached
// here. It answers unpaid. Only test code may install a payer (the package-private hook below).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Pays an order; only test code sets one. */
    public interface Payer {
        Map<String, String> pay(String orderInfo);
    }

    static volatile Payer payer;

    public PayTask(Activity activity) {
    }

    /** Pays the order: without a payer the user is taken to have cancelled (resultStatus 6001). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Payer current = payer;
        if (current != null) {
            return current.pay(orderInfo);
        }
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
