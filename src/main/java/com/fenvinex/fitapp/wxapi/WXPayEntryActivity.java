/*
 * Receives the payment SDK's result through handleIntent, in onCreate and again in onNewIntent
 * when the activity is reused. A successful payment opens a result page chosen by the shared
 * PayUtil.payType, which has to be set before payment starts. A failed one shows a toast, and the
 * activity finishes after any response.
 */
package com.fenvinex.fitapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fenvinex.fitapp.activity.OrderPayResultActivity;
import com.fenvinex.fitapp.activity.ShopPayResultActivity;
import com.fenvinex.fitapp.util.PayUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：支付成功按 PayUtil.payType 进入预约（1）或商城（2）的支付结果页，否则提示支付失败
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the one just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode 0 is success; any other code, whatever its cause, shows the failure toast.
            if (resp.errCode == 0) {
                // Only payType 1 selects the order result page; any other value, including 2, goes
                // to the shop result page.
                if (PayUtil.payType == 1) {
                    OrderPayResultActivity.launch(this);
                } else {
                    ShopPayResultActivity.launch(this);
                }
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs for responses of other types too, so the activity never stays on screen after a
        // callback.
        finish();
    }
}
