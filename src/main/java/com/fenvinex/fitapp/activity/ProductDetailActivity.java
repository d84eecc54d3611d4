/*
 * Shows a product page inside the inherited web view screen and adds cart and buy actions.
 * onCreate fetches the product record by code, which fills carProduct and the title. The add
 * button posts goodsid to the cart, then refreshes the shared cart count in MarKetFragment.carNum
 * and plays a +1 animation. Buy opens a count dialog and moves on to order confirmation. The cart
 * badge is redrawn from that static count on restart and when a launched screen returns RESULT_OK.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.BuyCountDialog;
import com.fenvinex.fitapp.fragment.MarKetFragment;
import com.fenvinex.fitapp.model.CarProduct;

import valsaria.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends ProgressWebViewActivity {
    @Bind(R.id.tv_add_in)
    TextView tv_add_in;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.tv_shopping_num)
    TextView tv_shopping_num;
    @Bind(R.id.iv_shopping_car)
    ImageView iv_shopping_car;
    @Bind(R.id.iv_add_one)
    ImageView iv_add_one;
    /**
     * goodsid identifies the item for the cart call, and code identifies the record for the info
     * request; both come from the Intent.
     */
    private String goodsid;
    private Animation animationAdd;
    private String code;
    /**
     * Stays null until the getinfo reply arrives; the buy branch checks for this.
     */
    private CarProduct carProduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsid = getIntent().getStringExtra("goodsid");
        code = getIntent().getStringExtra("code");
        // The badge starts from the static count kept in MarKetFragment and is hidden when that
        // count is 0 or less.
        if (MarKetFragment.carNum > 0) {
            tv_shopping_num.setText(MarKetFragment.carNum + "");

        } else {
            tv_shopping_num.setVisibility(View.GONE);

        }

        tv_add_in.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        iv_shopping_car.setOnClickListener(this);
        // Loaded once and reused for every successful add.
        animationAdd = AnimationUtils.loadAnimation(
                this, R.anim.add_score_anim);
        doGet(FitCode.saleGoodsAppGetinfo, "saleGoodsApp.getinfo", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("code", code);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tv_add_in) {
            doGet(FitCode.saleShoppingCartAppAddShoppingCart, "saleShoppingCartApp.addShoppingCart", new BaseActivity.Parma() {
                @Override
                public void addParma(HashMap<String, Object> request) {
                    request.put("goodsid", goodsid);
                }
            });

        } else if (view == tv_buy) {
            // The dialog needs the loaded product's name, price and stock, so before the reply
            // arrives only a wait toast is shown.
            if (carProduct != null) {

                new BuyCountDialog(this).setName(carProduct.getName())
                        .setPrice(carProduct.getSalePrice())
                        .setRemian(carProduct.getSurplus())
                        .setOkClick(new BuyCountDialog.OKClickListener() {
                            @Override
                            public void buy(int count) {
                                ArrayList<CarProduct> carProducts = new ArrayList<CarProduct>();
                                // The count is written onto the loaded carProduct itself, not onto
                                // a copy, and the one-item list is passed with 1 as the buy type.
                                carProduct.setNum(count);
                                carProducts.add(carProduct);
                                setOrderCenter();
                                CarOrderConfirmActivity.launch(ProductDetailActivity.this, carProducts, 1);

                            }
                        }).show();
            } else
                mToastManager.show("请求数据中请稍后重试");
        } else if (view == iv_shopping_car) {
            ShoppingCarActivity.launch(this);
        }
    }

    /**
     * The count is static, so another screen may have changed it while this one was stopped; the
     * badge is redrawn on return.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        setNum();
    }

    private void setNum() {
        if (MarKetFragment.carNum > 0) {
            tv_shopping_num.setVisibility(View.VISIBLE);
            tv_shopping_num.setText(MarKetFragment.carNum + "");

        } else {
            tv_shopping_num.setVisibility(View.GONE);

        }
    }

    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if (FitCode.saleShoppingCartAppAddShoppingCart == code && success) {

            // The badge is not updated from this reply; a goodsNum request fetches the cart total,
            // which the next branch handles.
            doGet(FitCode.saleShoppingCartAppGoodsNum, "saleShoppingCartApp.goodsNum");
            //将加1动画慢慢上升
            iv_add_one.setVisibility(View.VISIBLE);
            iv_add_one.startAnimation(animationAdd);
            // Each add shows the image again and posts another hide after 2000 ms, so quick
            // repeated adds leave several pending hides.
            iv_add_one.postDelayed(new Runnable() {
                @Override
                public void run() {

                    iv_add_one.setVisibility(View.GONE);
                }
            }, 2000L);
            // Lets the caller, which launched with request code 112, see that the cart changed.
            setResult(RESULT_OK);
        } else if (code == FitCode.saleShoppingCartAppGoodsNum && success) {
            JSONObject _msg = result.getJSONObject("item");
            // The total from the reply's item replaces the static count in MarKetFragment before
            // the badge is redrawn.
            MarKetFragment.carNum = _msg.getInt("total");
            setNum();
        } else if (code == FitCode.saleGoodsAppGetinfo && success) {
            // fastjson parses the item string into carProduct, which enables buy, and the screen
            // title becomes the product name.
            carProduct = JSON.parseObject(result.getString("item"), CarProduct.class);
            setTitle(carProduct.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike setNum, this shows the badge even when the count is 0, and it passes RESULT_OK on
        // to this screen's own caller.
        if (resultCode == RESULT_OK) {
            tv_shopping_num.setVisibility(View.VISIBLE);
            tv_shopping_num.setText(MarKetFragment.carNum + "");
            setResult(RESULT_OK);
        }
    }

    /**
     * Starting through the Fragment sends the result to that fragment's onActivityResult under
     * request code 112; the Activity overload below does the same for an activity. url and title
     * are put into the Intent but are not read in this class.
     */
    public static void launch(Fragment activity, String url, String title, String goodsid, String code) {
        Intent intent = new Intent(activity.getContext(), ProductDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("code", code);

        activity.startActivityForResult(intent, 112);
        activity.getActivity().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
    }

    public static void launch(Activity activity, String url, String title, String goodsid, String code) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("goodsid", goodsid);
        intent.putExtra("code", code);

        activity.startActivityForResult(intent, 112);
        activity.overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
    }
}
