/*
 * Pays for a shop order, reusing the parent's option rows, Alipay thread and result handling but
 * with different server calls. The screen is launched either with cart items, in which case it
 * first asks the server to generate an order, or with an existing order number. Tapping pay then
 * requests saleFormApp.unifiedorder for that number, and its reply goes to the inherited paylast.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.CarProduct;
import com.fenvinex.fitapp.model.CarProductSimple;
import com.fenvinex.fitapp.util.PayUtil;

import valsaria.activity.BaseActivity;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeForShopActivity extends PayTypeActivity {

    private ArrayList<CarProduct> carProducts;
    /**
     * money, orderNum and notifyurl hide the parent's fields of the same names, so the parent's
     * methods still read their own copies.
     */
    private double money;
    private long adderssId;
    private String orderNum;
    private String notifyurl;
    private String couponCode;

    /**
     * super.onCreate calls the overridden setData, so carProducts and the other extras are set
     * before getOrderNum runs. A missing or empty orderNum means the cart variant of launch was
     * used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderNum = getIntent().getStringExtra("orderNum");
        if (TextUtils.isEmpty(orderNum))
            getOrderNum();
    }

    /**
     * Replaces the parent's Intent reading entirely: reservation extras are ignored, and money is
     * a double shown as is, so 128.5 shows as 128.5 with no division by 100.
     */
    @Override
    public void setData() {
        money = getIntent().getDoubleExtra("money", 0);
        adderssId = getIntent().getLongExtra("adderssId", 0);
        couponCode = getIntent().getStringExtra("couponCode");

        carProducts = (ArrayList<CarProduct>) getIntent().getSerializableExtra("carProducts");

        PayUtil.payType = 2;
        tv_pay_money.setText(money + "");

    }


    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mActivityLayoutId = R.layout.activity_paytype;
        ba.mTitleText = "支付方式";
    }

    @Override
    public void pay() {
        doGet(FitCode.saleFormAppUnifiedorder, "saleFormApp.unifiedorder", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("orderNum", orderNum);
                request.put("paytype", payType);
                request.put("remoteAddr", "127.0.0.1");
            }
        });
    }

    /**
     * Needs carProducts from the cart launch. Each item is reduced to a CarProductSimple, and the
     * list is sent as one JSON string. couponCode is left out when it is null or empty. directBuy
     * is true only when buyType is 1, and the buyType extra defaults to 0.
     */
    public void getOrderNum() {
        final List<CarProductSimple> carProductSimples = new ArrayList<>();
        for (CarProduct carProduct : carProducts) {
            carProductSimples.add(new CarProductSimple(carProduct));
        }
        final int buyType = getIntent().getIntExtra("buyType", 0);
        doGet(FitCode.generateorder, "saleFormApp.generateorder", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                String details = JSON.toJSONString(carProductSimples);
                request.put("details", details);
                request.put("deliverid", adderssId);
                if (!TextUtils.isEmpty(couponCode))
                    request.put("couponCode", couponCode);

                request.put("directBuy", buyType == 1);
            }
        });
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // RESULT_OK is set as soon as the order exists, before any payment, so the caller sees it
        // even if the user backs out.
        if (code == FitCode.generateorder && success) {
            orderNum = result.getJSONObject("item").getString("orderNum");
            setResult(RESULT_OK);
        } else if (code == FitCode.saleFormAppUnifiedorder && success) {
            JSONObject _msg = result.getJSONObject("item");
            paylast(_msg);
        }
    }

    @Override
    public void zhifubaoOk() {
        ShopPayResultActivity.launch(this);

    }

    /**
     * Both launchers use request code 233. This cart variant leaves orderNum unset, which makes
     * onCreate call getOrderNum.
     */
    public static void launch(Activity activity, ArrayList<CarProduct> carProducts, long adderssId, double money, String couponCode, int buyType) {

        Intent intent = new Intent(activity, PayTypeForShopActivity.class);
        intent.putExtra("carProducts", carProducts);
        intent.putExtra("adderssId", adderssId);
        intent.putExtra("money", money);
        intent.putExtra("couponCode", couponCode);
        intent.putExtra("buyType", buyType);
        activity.startActivityForResult(intent, 233);

    }

    /**
     * No carProducts is passed, so a null or empty orderNum here would make getOrderNum iterate a
     * null list.
     */
    public static void launch(Activity activity, String orderNum, double money) {
        Intent intent = new Intent(activity, PayTypeForShopActivity.class);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("money", money);
        activity.startActivityForResult(intent, 233);
    }
}
