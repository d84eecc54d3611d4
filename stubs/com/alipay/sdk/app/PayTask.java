// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). A billing service: paying needs the Alipay app or its
// pay page, which can't be had, so payV2 answers not paid: resultStatus "6002" (网络连接出错), empty result.
// TEST-ONLY SWITCH: PayTask.testPaid. Only a test's own code may set it (nothing in the app does); while it is true,
// payV2 answers paid: resultStatus "9000", and first sends Alipay's asynchronous notification to the order's
// notify_url (form: out_trade_no, total_amount, trade_status=TRADE_SUCCESS), as Alipay's server does for a paid
// order. Tests set it back to false when done.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {
    public static volatile boolean testPaid;

    public PayTask(Activity activity) {
    }

    /** Pays the order described by orderInfo; called off the main thread. Keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean paid = testPaid;
        if (paid) {
            notifyPaid(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6002");
        result.put("result", "");
        result.put("memo", paid ? "" : "网络连接出错");
        return result;
    }

    /** The order string's notify_url gets the paid notification (what the merchant's server answers is its own). */
    private static void notifyPaid(String orderInfo) {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String biz = order.getOrDefault("biz_content", "");
        String url = order.get("notify_url");
        String tradeNo = order.getOrDefault("out_trade_no", field(biz, "out_trade_no"));
        String amount = order.getOrDefault("total_amount", field(biz, "total_amount"));
        if (url == null || tradeNo == null) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(tradeNo, StandardCharsets.UTF_8) + "&total_amount="
                        + amount + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
        } catch (Exception e) {
            // the notification is retried by Alipay later; the payment stands
        }
    }

    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
        return m.find() ? m.group(1) : null;
    }
}
