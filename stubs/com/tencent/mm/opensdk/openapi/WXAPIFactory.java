// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). A billing service: WeChat is
// installed and takes the app id and the pay request (registerApp and sendReq answer true), but the user doesn't pay:
// WeChat's side is told nothing and WeChat's reply (PayResp, errCode -2, the user cancelled) goes to the app's
// <package>.wxapi.WXPayEntryActivity, whose IWXAPI.handleIntent hands it on.
// TEST-ONLY SWITCH: WXAPIFactory.testPaid. Only a test's own code may set it (nothing in the app does); while it is
// true, WeChat pays the request: WeChat's side is told (a POST of result_code=SUCCESS to the PayReq's prepayId when
// that is an http address: the stand-in server's WeChat side issues its prepay ids so), and the reply carries
// errCode 0. Tests set it back to false when done.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {
    public static volatile boolean testPaid;
    private static final String TYPE = "_wxapi_command_type", CODE = "_wxapi_baseresp_errcode",
            PREPAY = "_wxapi_payresp_prepayid", EXT = "_wxapi_payresp_extdata";

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof PayReq)) {
                    return false;
                }
                final PayReq pay = (PayReq) req;
                boolean paid = testPaid;
                if (paid) {
                    Thread payer = new Thread(() -> tellServer(pay.prepayId), "wechat-pay");
                    payer.start();
                    try {
                        payer.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                Intent reply = new Intent().setClassName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXPayEntryActivity");
                reply.putExtra(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX).putExtra(CODE, paid ? 0 : -2)
                        .putExtra(PREPAY, pay.prepayId).putExtra(EXT, pay.extData);
                if (!(context instanceof Activity)) {
                    reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(reply);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(CODE, -1);
                resp.prepayId = intent.getStringExtra(PREPAY);
                resp.extData = intent.getStringExtra(EXT);
                handler.onResp(resp);
                return true;
            }
        };
    }

    private static void tellServer(String prepayId) {
        if (prepayId == null || !prepayId.startsWith("http")) {
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(prepayId).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write("result_code=SUCCESS".getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
        } catch (Exception e) {
            // WeChat's side retries its notification later; the payment stands
        }
    }
}
