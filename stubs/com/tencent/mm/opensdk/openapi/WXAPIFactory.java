// Stand-in for the WeChat OpenSDK's WXAPIFactory (com.tencent.mm.opensdk.openapi). A billing service: the WeChat app
// can't be had, so registerApp and sendReq answer false (WeChat took nothing) and a pay request never completes.
// TEST-ONLY SWITCH: WXAPIFactory.testPaid. Only a test's own code may set it (nothing in the app does); while it is
// true, WeChat takes the app id and the pay request (both answer true). The app has no handler for WeChat's reply,
// so that answer is all there is. Tests set it back to false when done.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {
    public static volatile boolean testPaid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return testPaid;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return testPaid;
            }
        };
    }
}
