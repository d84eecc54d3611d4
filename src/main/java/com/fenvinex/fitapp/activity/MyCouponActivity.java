/*
 * Lists the user's coupons on three pager pages: all coupons, unused ones and the rest. onCreate
 * creates the three CouponFragment pages first and then sends the coupon-list request with the
 * stored phone number. onRequestEnd parses the reply once and hands the full list and two
 * status-based subsets to the pages. The fragments must exist before the reply arrives, because
 * the handler writes into them directly.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.CouponFragment;
import com.fenvinex.fitapp.model.Coupon;

import valsaria.activity.BaseActivity;
import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;
import valsaria.view.FilterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends FitBaseActivity implements BackHandledInterface {

    @Bind(R.id.filter_view)
    FilterView filter_view;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragmentList;
    private CouponFragment couponFragmentALL;
    private CouponFragment couponFragmentUnused;
    private CouponFragment couponFragmentUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment();

        doGet(FitCode.couponList, "appInterfaceSrv.couponList", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                // The phone value is read with spGetString under the key "phone" and is the only
                // parameter sent.
                request.put("phone", spGetString("phone"));
            }
        });

    }


    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        // Other request codes and failed calls fall through once the base handler has run, leaving
        // the pages unchanged.
        if (FitCode.couponList == code && success) {
            // result.getString throws JSONException when "item" is absent, and the exception
            // propagates out of this method. An empty array yields empty lists for all three
            // pages.
            List<Coupon> coupons = JSON.parseArray(result.getString("item"), Coupon.class);
            couponFragmentALL.setDate(coupons);

            List<Coupon> couponsUnUsed = new ArrayList<>();
            List<Coupon> couponsUsed = new ArrayList<>();

            for (Coupon coupon : coupons) {
                // Only status 0 counts as unused; every other value, including any unknown one,
                // goes to the third page. For example, statuses 0, 1 and 2 give one unused coupon
                // and two used ones, while the all page gets all three.
                if (coupon.getStatus() == 0) {
                    couponsUnUsed.add(coupon);
                } else {
                    couponsUsed.add(coupon);
                }
            }

            couponFragmentUnused.setDate(couponsUnUsed);
            couponFragmentUsed.setDate(couponsUsed);
        }
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        couponFragmentALL = CouponFragment.newInstance(0);
        couponFragmentUnused = CouponFragment.newInstance(1);
        couponFragmentUsed = CouponFragment.newInstance(2);

        fragmentList.add(couponFragmentALL);
        fragmentList.add(couponFragmentUnused);
        fragmentList.add(couponFragmentUsed);

        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        filter_view.setVp(viewpager);
        // Label positions line up with fragmentList, so reordering one requires reordering the
        // other.
        filter_view.setFilters(new String[]{"全部活动", "未使用", "已使用/已过期"});
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.my_coupon;
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MyCouponActivity.class);
        activity.startActivity(intent);
    }
}
