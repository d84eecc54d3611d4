/*
 * Shows the order confirmation for cart products passed in the intent, then asks the server for
 * coupons, the price and the default delivery address. onCreate sets up two lists and sends the
 * confirmOrderDetail request; onRequestEnd fills the coupon list, the price texts and the address.
 * Picking a coupon row replaces totalPrice, integral and couponName, and setPriceAndCoupon redraws
 * them. Tapping pay needs an address id, which comes from the server reply or from the address
 * screen's result. A successful result under code 233 closes this screen with RESULT_OK.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.model.Address;
import com.fenvinex.fitapp.model.CarProduct;
import com.fenvinex.fitapp.model.CarProductSimple2;
import com.fenvinex.fitapp.model.Coupon;
import com.fenvinex.fitapp.util.PayUtil;

import valsaria.activity.BaseActivity;
import valsaria.adapter.CommonBaseAdapter;
import valsaria.adapter.ViewHolder;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认
 *
 */
public class CarOrderConfirmActivity extends FitBaseActivity implements CommonBaseAdapter.CommonBaseAdaperInterface {


    @Bind(R.id.lv_product)
    ListView lv_product;
    @Bind(R.id.lv_coupon)
    ListView lv_coupon;


    @Bind(R.id.layout_address)
    LinearLayout layout_address;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_coupon_name)
    TextView tv_coupon_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_address)
    TextView tv_address;

    @Bind(R.id.tv_pay_money)
    TextView tv_pay_money;
    @Bind(R.id.tv_total_price)
    TextView tv_total_price;
    @Bind(R.id.tv_integration)
    TextView tv_integration;

    @Bind(R.id.tv_pay)
    TextView tv_pay;


    /**
     * Product list adapter; the activity itself supplies its row views and holders.
     */
    private CommonBaseAdapter commonBaseAdapter;
    /**
     * Coupon list adapter; its rows come from the inner CouponCommonBaseAdapter.
     */
    private CommonBaseAdapter couponCommonBaseAdapter;


    private ArrayList<CarProduct> carProducts;
    /**
     * Zero means no address has been chosen yet; onClick blocks payment while it is zero.
     */
    private long adderssId;
    /**
     * Starts as the server's total, then holds the discounted total of whichever coupon is
     * selected.
     */
    private double totalPrice;//总消费
    /**
     * Code of the selected coupon; an empty string stands for the "no coupon" row, and coupon rows
     * compare against it to draw the tick.
     */
    private String couponCode;//优惠券码
    /**
     * Integral amount for the current coupon choice; copied into PayUtil.integration just before
     * payment starts.
     */
    private int integral;


    private String couponName = "";

    /**
     * Read from the "buy" extra, defaulting to 0 when the one-argument launch was used, and passed
     * on to the payment screen unchanged.
     */
    private int buyType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must put the product list under "carProducts"; the loop further down iterates
        // it.
        carProducts = (ArrayList<CarProduct>) getIntent().getSerializableExtra("carProducts");
        buyType=getIntent().getIntExtra("buy",0);

        commonBaseAdapter = new CommonBaseAdapter<>();
        commonBaseAdapter.setOnBaseAdaperInterface(this);
        lv_product.setAdapter(commonBaseAdapter);

        // Product rows show as soon as the screen opens, before any server reply arrives.
        commonBaseAdapter.replaceAll(carProducts);

        couponCommonBaseAdapter = new CommonBaseAdapter<>();
        couponCommonBaseAdapter.setOnBaseAdaperInterface(new CouponCommonBaseAdapter());
        lv_coupon.setAdapter(couponCommonBaseAdapter);


        // Selecting a coupon takes the price and integral that coupon object carries, so no new
        // request is sent.
        lv_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Coupon coupon = (Coupon) parent.getItemAtPosition(position);
                couponCode = coupon.getCouponCode();
                // Redraws the rows so that only the row whose code now equals couponCode shows the
                // tick.
                couponCommonBaseAdapter.notifyDataSetChanged();

                totalPrice= coupon.getDiscountTotalPrice();
                integral=coupon.getUsedCouponIntegral();
                couponName= coupon.getCouponName();
                setPriceAndCoupon();

            }
        });

        layout_address.setOnClickListener(this);
        tv_pay.setOnClickListener(this);


        // Each product is reduced to a CarProductSimple2 and the list is sent as a JSON string
        // under "goodsList"; it is final so the anonymous Parma can read it.
        final List<CarProductSimple2> carProductSimples = new ArrayList<>();
        for (CarProduct carProduct : carProducts) {
            carProductSimples.add(new CarProductSimple2(carProduct));
        }

        doGet(FitCode.saleFormAppConfirmOrderDetail, "saleFormApp.confirmOrderDetail", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("goodsList", JSON.toJSONString(carProductSimples));
            }
        });


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Opens the address list, passing the current id so it can be marked, or -1L when none has
        // been set yet.
        if (v == layout_address) {

            if (adderssId != 0) {
                AddressListActivity.launch(this, true, adderssId);
            } else {
                AddressListActivity.launch(this, true, -1L);
            }

        } else if (v == tv_pay) {

            // Stops here with a prompt while no address id is known, either from the server reply
            // or from the address screen.
            if (adderssId == 0) {
                mToastManager.show("请选择收货地址");
                return;
            }

            // The integral travels through a static field of PayUtil rather than through the
            // intent, so it must be set before the launch on the next line.
            PayUtil.integration = integral;
            PayTypeForShopActivity.launch(this, carProducts, adderssId, totalPrice,couponCode,buyType);

        }

    }


    @Override
    public void onRequestEnd(int requestCode, boolean isSuccess, String message, JSONObject jsonObject) throws JSONException {
        super.onRequestEnd(requestCode, isSuccess, message, jsonObject);

        // Only a successful reply to the confirmOrderDetail request is handled; every other
        // request and every failure goes to the superclass alone.
        if (requestCode == FitCode.saleFormAppConfirmOrderDetail && isSuccess) {


            // The reply's "item" object is expected to hold couponList, deliverAddress, totalPrice
            // and integral.
            List<Coupon> coupons = JSON.parseArray(jsonObject.getJSONObject("item").getString("couponList"), Coupon.class);
            JSONObject deliverAddress = jsonObject.getJSONObject("item").getJSONObject("deliverAddress");

            totalPrice = jsonObject.getJSONObject("item").getDouble("totalPrice");
            integral = jsonObject.getJSONObject("item").getInt("integral");
            // With no coupons the coupon list stays empty and the server's totalPrice and integral
            // are shown as they came.
            if (coupons.size() > 0) {
                // The first coupon becomes the default choice, so its row shows the tick once the
                // list is drawn.
                couponCode = coupons.get(0).getCouponCode();
                couponName = coupons.get(0).getCouponName();

                // Adds a "no coupon" row with an empty code that carries the undiscounted total
                // and integral, so choosing it restores them. For example, with a server total of
                // 100 and a first coupon total of 90, the screen shows 90, and picking this row
                // brings it back to 100.
                Coupon coupon = new Coupon();
                coupon.setCouponCode("");
                coupon.setCouponName("不选择优惠券");
                coupons.add(coupon);
                // Setting the values after add still works, because the list holds this same
                // object.
                coupon.setDiscountTotalPrice(totalPrice);
                coupon.setUsedCouponIntegral(integral);

                couponCommonBaseAdapter.replaceAll(coupons);

                // The displayed price then switches to the default coupon's discounted figures.
                totalPrice = coupons.get(0).getDiscountTotalPrice();
                integral = coupons.get(0).getUsedCouponIntegral();

            }
            setPriceAndCoupon();


            // The server's default address fills in the address id, so payment can go ahead
            // without opening the address list.
            adderssId = deliverAddress.getLong("deliverAddressId");
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(deliverAddress.getString("fullAddress"));
            tv_name.setText(deliverAddress.getString("name"));
            // The name text is switched to the b5 colour once a real address fills it.
            tv_name.setTextColor(ContextCompat.getColor(this, R.color.b5));

            tv_phone.setText(deliverAddress.getString("phone"));

        }


    }

    /**
     * Both price texts show the same totalPrice, concatenated as a double, so 90 appears as
     * "￥90.0"; the integral also gets the ￥ prefix.
     */
    private void setPriceAndCoupon() {
        tv_pay_money.setText("￥" + totalPrice);
        tv_total_price.setText("￥" + totalPrice);


        tv_integration.setText("￥" + integral);

        tv_coupon_name.setText(couponName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful result under 112 is read as a chosen Address and replaces the address shown
        // and the id used for payment.
        if (resultCode == RESULT_OK && requestCode == 112) {
            Address address = (Address) data.getSerializableExtra("address");
            adderssId = address.getAddressId();
            adderssId = address.getAddressId();
            tv_address.setVisibility(View.VISIBLE);
            // The address line is built from province, city, the getCountry value and detail,
            // separated by two spaces.
            tv_address.setText(address.getProvince() + "  " + address.getCity() + "  " + address.getCountry() + "  " + address.getAddressDetail());
            tv_name.setText(address.getName());
            tv_name.setTextColor(ContextCompat.getColor(this, R.color.b5));
            tv_phone.setText(address.getPhone());


        }else if(resultCode ==RESULT_OK && requestCode == 233)
        {
            // Under 233 this screen finishes with RESULT_OK, so whoever started it with a request
            // code also learns of the success.
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "确认订单";


    }


    /**
     * Starts this screen for a result under code 112 without a "buy" extra, so buyType is 0.
     */
    public static void launch(Activity activity, ArrayList<CarProduct> carProducts) {
        Intent intent = new Intent(activity, CarOrderConfirmActivity.class);
        intent.putExtra("carProducts", carProducts);
        activity.startActivityForResult(intent, 112);

    }

    /**
     * Passes a buy type but uses startActivity, so the caller receives no result from this screen.
     */
    public static void launch(Activity activity, ArrayList<CarProduct> carProducts,int buy) {
        Intent intent = new Intent(activity, CarOrderConfirmActivity.class);
        intent.putExtra("carProducts", carProducts);
        intent.putExtra("buy",buy);
        activity.startActivity(intent);

    }


    /**
     * These three methods serve the product list, because the activity was given to
     * commonBaseAdapter as its row interface.
     */
    @Override
    public View createItemView() {
        return LayoutInflater.from(this).inflate(R.layout.item_order_product, null);
    }

    @Override
    public ViewHolder createItemHolder(View view) {
        return new ProductViewHolder(view);
    }

    /**
     * A new row view is made only when there is no recycled view to reuse.
     */
    @Override
    public boolean checkeCreateNewView(View convertView, int position) {
        return convertView == null;
    }


    /**
     * Inner, not static, so updateView can call the activity's loadUrlImage.
     */
    class ProductViewHolder extends ViewHolder {

        @Bind(R.id.iv_pic)
        ImageView iv_pic;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.tv_price)
        TextView tv_price;

        @Bind(R.id.tv_num)
        TextView tv_num;

        public ProductViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        public void updateView(Object data, int position) {

            CarProduct carProduct = (CarProduct) data;

            // Loads the product image from the URL that getOneImg returns.
            loadUrlImage(iv_pic, carProduct.getOneImg());

            tv_name.setText(carProduct.getName());
            tv_price.setText("￥" + carProduct.getSalePrice());
            // The quantity shows with an X prefix, so a quantity of 2 reads "X2".
            tv_num.setText("X" + carProduct.getNum());
        }
    }

    /**
     * Inner, not static, so each row can read the activity's current couponCode.
     */
    class CouponViewHolder extends ViewHolder {

        @Bind(R.id.iv_select)
        ImageView iv_select;

        @Bind(R.id.tv_coupon_name)
        TextView tv_coupon_name;


        public CouponViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateView(Object data, int position) {


            Coupon coupon = (Coupon) data;
            tv_coupon_name.setText(coupon.getCouponName());

            // Assumes couponCode is already set; rows only exist after onRequestEnd has assigned
            // it from the first coupon.
            if (couponCode.equals(coupon.getCouponCode())) {
                iv_select.setImageResource(R.mipmap.icon_red_gou);
            } else {
                iv_select.setImageResource(R.drawable.bg_gray_circle);
            }

        }
    }

    /**
     * Row interface for the coupon list, kept apart from the activity because the activity already
     * answers for the product list.
     */
    class CouponCommonBaseAdapter implements CommonBaseAdapter.CommonBaseAdaperInterface {

        @Override
        public View createItemView() {
            return LayoutInflater.from(CarOrderConfirmActivity.this).inflate(R.layout.item_coupon_for_car, null);
        }

        @Override
        public ViewHolder createItemHolder(View view) {
            return new CouponViewHolder(view);
        }

        @Override
        public boolean checkeCreateNewView(View convertView, int position) {
            return convertView == null;
        }


    }

}
