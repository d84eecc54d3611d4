/*
 * Shows one shop order fetched from the server and offers only the action its status allows.
 * onCreate sets up the product list and requests the detail using the order id passed in by
 * launch. onRequestEnd then replaces shopOrder with the parsed response, fills the labels, picks
 * the status text and action, and loads the goods into the adapter. Clicks go through onClick,
 * which sends a state change or a remind request, or opens payment; each successful request
 * returns RESULT_OK and closes the screen. The activity is also the adapter's callback, creating
 * product rows whose holders read shopOrder.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.model.CarProduct;
import com.fenvinex.fitapp.model.ShopOrder;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:订单详情
 */

public class OrderFormDetailActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {


    @Bind(R.id.lv_product)
    ListView lv_product;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_code)
    TextView tv_code;
    @Bind(R.id.tv_help)
    TextView tv_help;
    @Bind(R.id.tv_product_count)
    TextView tv_product_count;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_prcie)
    TextView tv_prcie;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.tv_ok)
    TextView tv_ok;
    @Bind(R.id.tv_coupon)
    TextView tv_coupon;
    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;
    @Bind(R.id.layout_pay_type)
    LinearLayout layout_pay_type;
    @Bind(R.id.layout_notice)
    LinearLayout layout_notice;
    @Bind(R.id.layout_pay)
    LinearLayout layout_pay;

    /**
     * Gets its rows from createItemView and createItemHolder below, because this activity is
     * registered as its callback in onCreate.
     */
    private CommonBaseAdapter commonBaseAdapter;

    /**
     * Starts as the order from the intent and is replaced by the parsed detail. onClick and newly
     * made row holders read whichever object is current.
     */
    private ShopOrder shopOrder;

    /**
     * Set to false once any product has status 2 and never set back, so tv_pay keeps the refusal
     * listener.
     */
    private boolean canPay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commonBaseAdapter = new CommonBaseAdapter();
        // The adapter asks this activity for row views and holders through the interface methods
        // at the end of the class.
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_product.setAdapter(commonBaseAdapter);
        // Before the response arrives, only getOrderid of this extra is used. launch is what puts
        // it in.
        shopOrder = (ShopOrder) getIntent().getSerializableExtra("shopOrder");
        // onRequestEnd recognises this response by the request code
        // FitCode.saleFormAppOrderDetail.
        doGet(FitCode.saleFormAppOrderDetail, "saleFormApp.orderDetail", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("id", shopOrder.getOrderid());
            }
        });

        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHelp("商城访问");
            }
        });

    }

    @Override
    public void onRequestEnd(int order, boolean success, String error_msg, JSONObject sourceData) throws JSONException {
        super.onRequestEnd(order, success, error_msg, sourceData);
        // order is the request code given to doGet. A failed request matches no branch, so nothing
        // here changes beyond what the base class does.
        if (order == FitCode.saleFormAppOrderDetail && success) {
            shopOrder = JSON.parseObject(sourceData.getString("item"), ShopOrder.class);
            int orderStatus = shopOrder.getOrderStatus();
            String state;
            // 0, awaiting payment: shows the pay bar and enables cancel. 11, awaiting shipment:
            // offers a reminder only when isRemind is true; otherwise it greys the button and adds
            // no listener. 12, shipped: offers confirm receipt. 13 completed and 14 closed: offer
            // deletion. Any other value shows the error caption and wires no button.
            switch (orderStatus) {
                case 0:
                    state = "待付款";
                    layout_notice.setVisibility(View.GONE);
                    layout_pay.setVisibility(View.VISIBLE);
                    layout_pay_type.setVisibility(View.GONE);
                    tv_cancel.setOnClickListener(this);
                    break;
                case 11:
                    state = "待发货";
                    tv_ok.setText("提醒发货");
                    if (shopOrder.isRemind()) {
                        tv_ok.setOnClickListener(this);
                    } else {
                        tv_ok.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_9));
                    }
                    break;
                case 12:
                    state = "已发货";
                    tv_ok.setText("确认收货");
                    tv_ok.setOnClickListener(this);
                    break;
                case 13:
                    state = "交易完成";
                    tv_ok.setText("删除订单");
                    tv_ok.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_9));
                    tv_ok.setOnClickListener(this);
                    break;
                case 14:
                    state = "交易关闭";
                    tv_ok.setText("删除订单");
                    tv_ok.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_9));
                    tv_ok.setOnClickListener(this);
                    break;
                default:
                    state = "异常";
                    break;
            }
            tv_state.setText(state);
            // Loaded after shopOrder is reassigned, so any holder made from here on captures the
            // parsed order.
            commonBaseAdapter.replaceAll(shopOrder.getGoodsList());
            // Stops at the first product with status 2. For example, goods with statuses 1, 2, 1
            // disable payment at the second item. This runs before the canPay check below, which
            // keeps the refusal listener from being overwritten.
            for (int i = 0; i < shopOrder.getGoodsList().size(); i++) {
                if (shopOrder.getGoodsList().get(i).getStatus() == 2) {
                    canPay = false;
                    tv_pay.setText("不能支付");
                    tv_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mToastManager.show("包含已失效产品，不能支付");
                        }
                    });
                    break;
                }
            }
            tv_code.setText(shopOrder.getOrderCode());
            tv_product_count.setText("X" + shopOrder.getTotalNum());
            // tv_total_price shows the actual amount paid and tv_prcie the order total, each
            // prefixed with ￥, so an actualPayAmt of 88 reads "￥88".
            tv_total_price.setText("￥" + shopOrder.getActualPayAmt());
            tv_prcie.setText("￥" + shopOrder.getTotalPrice());
            // The remaining fields are read from the raw item object. org.json getString throws
            // JSONException for a missing key, and onRequestEnd passes that on to its caller.
            JSONObject jsonObject = sourceData.getJSONObject("item");
            // payWay "1" shows the WeChat text "微信". Any other value, including "2", shows the
            // Alipay text "支付宝".
            tv_pay_type.setText(jsonObject.getString("payWay").equals("1") ? "微信" : "支付宝");
            tv_order_time.setText(jsonObject.getString("addDate"));
            tv_name.setText(jsonObject.getString("name"));
            tv_phone.setText(jsonObject.getString("phone"));
            tv_address.setText(jsonObject.getString("fullAddress"));
            if(canPay){
                tv_pay.setOnClickListener(this);
            }
            // A coupon face of 10 shows "-￥10". With 0, the coupon label keeps its layout text.
            if (shopOrder.getFace() > 0) {
                tv_coupon.setText("-￥" + shopOrder.getFace());
            }
        } else if (order == FitCode.saleFormAppModOrderState && success) {
            mToastManager.show("操作成功");
            setResult(RESULT_OK);
            finish();
        } else if (order == FitCode.saleFormAppRemindSend && success) {
            mToastManager.show("操作成功");
            setResult(RESULT_OK);
            finish();
        } else if (order == FitCode.saleFormAppModOrderState && success) {
            mToastManager.show("操作成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // tv_ok gets this listener only for status 11 with isRemind, and for 12, 13 and 14, so the
        // switch reads the current status to pick the request.
        if (view == tv_ok) {
            switch (shopOrder.getOrderStatus()) {
                case 11:
                    //提醒发货
                    doGet(FitCode.saleFormAppRemindSend, "saleFormApp.remindSend", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("id", shopOrder.getOrderid());
                        }
                    });
                    break;
                // Confirm receipt asks first, and sends state 13 only from the dialog's OK button.
                case 12:
                    //确认收货
                    new NormalDialog(this).setMsg("是否立即确认收货？").setOKClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doGet(FitCode.saleFormAppModOrderState, "saleFormApp.modOrderState", new BaseActivity.Parma() {
                                @Override
                                public void addParma(HashMap<String, Object> request) {
                                    request.put("id", shopOrder.getOrderid());
                                    request.put("state", 13);
                                }
                            });
                        }
                    }).show();


                    break;
                // Deletion is sent as state 15 with no confirmation dialog.
                case 13:
                case 14:

                    //交易完成，交易关闭  删除订单
                    doGet(FitCode.saleFormAppModOrderState, "saleFormApp.modOrderState", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("id", shopOrder.getOrderid());
                            request.put("state", 15);
                        }
                    });
                    break;
            }
        } else if(tv_pay == view){
            // Reached only while canPay is true. Passes the order code and the actual pay amount,
            // then closes this screen, so no result comes back from here.
            PayTypeForShopActivity.launch(this,shopOrder.getOrderCode(),shopOrder.getActualPayAmt());
            finish();
        }else if (view == tv_cancel) {
            // Cancelling a status 0 order sends state 14, the value shown as closed, after
            // confirmation.
            new NormalDialog(this).setMsg("是否取消该订单？").setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doGet(FitCode.saleFormAppModOrderState, "saleFormApp.modOrderState", new BaseActivity.Parma() {
                        @Override
                        public void addParma(HashMap<String, Object> request) {
                            request.put("id", shopOrder.getOrderid());
                            request.put("state", 14);
                        }
                    });
                }
            }).show();

        }
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "订单详情";
    }

    public static void launch(Activity activity, ShopOrder shopOrder) {
        Intent intent = new Intent(activity, OrderFormDetailActivity.class);
        intent.putExtra("shopOrder", shopOrder);
        // Request code 112 lets the caller recognise the RESULT_OK set after a successful state
        // change or reminder.
        activity.startActivityForResult(intent, 112);
    }

    @Override
    public View createItemView() {
        // Inflated with a null parent, so the layout params of the item's root are not applied.
        return LayoutInflater.from(this).inflate(R.layout.item_order_product, null);
    }

    @Override
    public ViewHolder createItemHolder(View convertView) {
        // Each holder keeps the activity's shopOrder as it is at the moment of creation.
        return new ProductViewHolder(convertView, shopOrder);
    }

    /**
     * Inflates a new row only when the list has no view to recycle. Any existing convertView is
     * reused.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int data) {
        if (convertView == null)
            return true;
        else
            return false;
    }

    /**
     * Holder for one product row. It is an inner, non-static class, so each instance holds a
     * reference to the enclosing activity.
     */
    class ProductViewHolder extends ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.iv_status)
        TextView iv_status;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_num)
        TextView tv_num;
        private ShopOrder  shopOrder;

        public ProductViewHolder(View convertView) {
            super(convertView);
        }

        public ProductViewHolder(View convertView,ShopOrder shopOrder) {
            super(convertView);
            this.shopOrder = shopOrder;
        }

        @Override
        public void updateView(Object data, int po) {
            CarProduct carProduct = (CarProduct) data;
            loadUrlImage(iv_pic, carProduct.getOneImg());
            // The marker is updated only for orders awaiting payment: it is hidden when the
            // product status is 1 and shown for any other value, such as 2. For other order
            // statuses it keeps whatever visibility the row view already had.
            if(shopOrder.getOrderStatus() == 0){
                iv_status.setVisibility(carProduct.getStatus()==1?View.GONE:View.VISIBLE);
            }
            tv_name.setText(carProduct.getName());
            tv_price.setText("￥" + carProduct.getSalePrice());
            tv_num.setText("X" + carProduct.getSaleNum());
        }
    }
}
