// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). A billing service: paying needs the Alipay app or its
// pay page, which can't be had, so payV2 answers not paid: resultStatus "6002" (网络连接出错), empty result.
// TEST-ONLY SWITCH: PayTask.testPaid. Only a test's own code may set it (nothing in the app does); while it is true,
// payV2 answers paid: resultStatus "9000". Tests set it back to false when done.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** Pays the order described by orderInfo; called off the main thread. Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", testPaid ? "9000" : "6002");
        result.put("result", "");
        result.put("memo", testPaid ? "" : "网络连接出错");
        return result;
    }
}
