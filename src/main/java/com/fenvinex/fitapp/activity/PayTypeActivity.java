/*
 * Screen where the user picks WeChat Pay or Alipay for a reservation and then pays. launch packs
 * the reservation details into the Intent, setData reads them back, and taps on the two option
 * rows set payType. Tapping pay starts a chain of server calls: onRequestEnd answers the
 * submitReservationTime reply with an unifiedorder request, and that reply goes to paylast.
 * paylast either hands a WeChat PayReq to the WeChat SDK or runs the Alipay PayTask on a worker
 * thread, whose result comes back through mHandler. PayTypeForShopActivity reuses the selection
 * and payment steps with its own order requests.
 */
package com.fenvinex.fitapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.alipay.AuthResult;
import com.fenvinex.fitapp.alipay.PayResult;
import com.fenvinex.fitapp.util.PayUtil;
import com.fenvinex.fitapp.util.UserUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeActivity extends FitBaseActivity {

    /**
     * These are the what codes for mHandler messages; the Alipay worker thread posts SDK_PAY_FLAG
     * with the result map as obj.
     */
    private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    @Bind(R.id.layout_weixin)
    LinearLayout layout_weixin;
    @Bind(R.id.layout_zhifubao)
    LinearLayout layout_zhifubao;
    @Bind(R.id.iv_weixin)
    ImageView iv_weixin;
    @Bind(R.id.iv_zhifubao)
    ImageView iv_zhifubao;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    /**
     * Stays 0 until a row is tapped; onClick refuses to pay while it is 0, and paylast acts only
     * on 1 or 2.
     */
    public int payType;//1:微信 2:支付宝
    private String timeList;
    private String notifyurl;
    private String orderNum;
    private String orderInfo;
    private IWXAPI api;
    private PayReq req;
    private JSONObject _msg;
    private int reservationClass;
    private String phone;
    private String name;
    /**
     * Read from the Intent and shown divided by 100; it is not sent with any request in this
     * class.
     */
    private int money;
    private int sex;
    private long doctorId;

    /**
     * The bound view fields must already be set when super.onCreate returns, since three of them
     * are dereferenced at once. setData, which the shop subclass overrides, then reads the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layout_weixin.setOnClickListener(this);
        layout_zhifubao.setOnClickListener(this);
        tv_pay.setOnClickListener(this);
        setData();
    }

    /**
     * Missing int or long extras default to 0, so with no money extra the screen shows 0.0. The
     * amount shown is money / 100f, so 1999 shows as 19.99. The reservation class and a pay type
     * of 1 are also written to PayUtil's static fields, which keep their values after this screen
     * closes.
     */
    public void setData() {
        timeList = getIntent().getStringExtra("timeList");
        phone = getIntent().getStringExtra("phone");
        name = getIntent().getStringExtra("name");
        reservationClass = getIntent().getIntExtra("reservationClass", 0);
        money = getIntent().getIntExtra("money", 0);
        sex = getIntent().getIntExtra("sex", 0);
        doctorId = getIntent().getLongExtra("doctorId", 0);
        PayUtil.orderType = reservationClass;
        PayUtil.payType = 1;
        tv_pay_money.setText(money / 100f + "");
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "支付方式";
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Tapping pay with nothing chosen only shows a toast. Choosing a row marks it with the red
        // tick, greys the other row and sets payType, so the last row tapped wins.
        if (view == tv_pay) {
            if (payType == 0) {
                mToastManager.show("请选择支付方式");
                return;
            }
            pay();

        } else if (view == layout_weixin) {
            iv_weixin.setImageResource(R.mipmap.icon_red_gou);
            iv_zhifubao.setImageResource(R.drawable.bg_gray_circle);
            payType = 1;
        } else if (view == layout_zhifubao) {
            iv_zhifubao.setImageResource(R.mipmap.icon_red_gou);
            iv_weixin.setImageResource(R.drawable.bg_gray_circle);
            payType = 2;
        }

    }

    public void pay() {

        // This is only the first request of the chain; its reply is handled in onRequestEnd.
        doGet(FitCode.submitReservationTime, "appInterfaceSrv.submitReservationTime", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("timeList", timeList);
                request.put("reservationClass", reservationClass);
                request.put("paytype", payType);
                request.put("doctorId", doctorId);
                // Users whose isMember is 0 also send contact details. sex 1 maps to MALE and any
                // other value, including the default 0, maps to FEMALE.
                if (UserUtil.loginUser.getIsMember() == 0) {
                    request.put("phone", phone);
                    request.put("name", name);
                    request.put("sex", sex == 1 ? "MALE" : "FEMALE");
                }

            }
        });

    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Each successful reply starts the next step. The reservation reply supplies notifyurl and
        // orderNum for unifiedorder, and the unifiedorder reply's item object carries the payment
        // parameters. A missing key makes getJSONObject or getString throw JSONException out of
        // this method. Failed replies start no step here.
        if (code == FitCode.submitReservationTime && success) {
            notifyurl = result.getJSONObject("info").getString("notifyurl");
            orderNum = result.getJSONObject("info").getString("orderNum");
            doGet(FitCode.unifiedorder, "appInterfaceSrv.unifiedorder", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("notifyurl", notifyurl);
                    request.put("orderNum", orderNum);
                    request.put("remoteAddr", "127.0.0.1");
                }
            });
        } else if (code == FitCode.unifiedorder && success) {
            _msg = result.getJSONObject("item");
            paylast(_msg);
        }

    }

    /**
     * Chooses the channel from payType as it stands when the reply arrives. For WeChat, every
     * signed field comes from the server item except partnerId and extData, which are set here.
     * Any missing key throws JSONException, which is printed and ends the payment without a
     * message to the user.
     */
    public void paylast(JSONObject _msg) {
        try {
            if (payType == 1) {
                req = new PayReq();
                req.appId = _msg.getString("appid");
                req.partnerId = "YOUR_WX_PARTNER_ID";
                req.prepayId = _msg.getString("prepayid");
                req.packageValue = _msg.getString("package");
                req.nonceStr = _msg.getString("noncestr");
                req.timeStamp = _msg.getString("timestamp");
                req.sign = _msg.getString("sign");
                req.extData = "app data";
                sendPayReq();
            } else if (payType == 2) {
                orderInfo = _msg.getString("orderstring");
                payV2();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A new IWXAPI is created and the app id is registered on every payment, before sendReq hands
     * req to WeChat.
     */
    private void sendPayReq() {
        api = WXAPIFactory.createWXAPI(PayTypeActivity.this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        api.sendReq(req);

    }

    /**
     * 支付宝支付
     */
    public void payV2() {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask is given this activity as its context. payV2 blocks until the Alipay
                // flow ends and returns the result fields as a map.
                PayTask alipay = new PayTask(PayTypeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // mHandler was created with the activity on the main thread, so its handleMessage
                // runs there and can show toasts and start activities, which this worker thread
                // must not do.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Dispatches the background results by what code; any other what is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only "9000" counts as success and leads to zhifubaoOk. Any other status,
                    // including null, shows the failure toast.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        zhifubaoOk();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PayTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    // Both the status and the result code must match for success; the auth code is
                    // shown in either case.
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PayTypeActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayTypeActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                }


                default:
                    break;
            }
        }

        ;
    };

    /**
     * Success step after Alipay reports 9000; PayTypeForShopActivity overrides it to open a
     * different result screen. This activity is not finished, so it stays behind the result
     * screen.
     */
    public void zhifubaoOk() {

        OrderPayResultActivity.launch(this);
    }

    /**
     * The extra keys here must match those setData reads, and doctorId is put as a long to match
     * getLongExtra. The activity starts without a request code, so no result returns to the
     * caller.
     */
    public static void launch(Activity activity, String timeList, int reservationClass, long doctorId, int money, String phone, String name, int sex) {
        Intent intent = new Intent(activity, PayTypeActivity.class);
        intent.putExtra("timeList", timeList);
        intent.putExtra("reservationClass", reservationClass);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("money", money);
        intent.putExtra("phone", phone);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        activity.startActivity(intent);

    }

}
