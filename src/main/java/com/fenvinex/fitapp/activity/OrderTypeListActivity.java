/*
 * Lists the user's reservations of one kind across four pager tabs: all, awaiting confirmation,
 * not yet served, and done. orderType from the intent picks the title and the type sent to the
 * server. refresh requests the reservation details. onRequestEnd splits the returned orders by
 * status, hands each tab its list and puts counts on the filter labels. The fragments trigger
 * refresh through RefreshListener, and a RESULT_OK activity result does the same.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.fenvinex.fitapp.FitCode;
import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.dialog.NormalDialog;
import com.fenvinex.fitapp.fragment.OrderDoctorFragment;
import com.fenvinex.fitapp.model.DoctorOrder;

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

public class OrderTypeListActivity extends FitBaseActivity implements BackHandledInterface, OrderDoctorFragment.RefreshListener {
    @Bind(R.id.filter_view)
    FilterView filter_view;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private ArrayList<Fragment> fragmentList;
    /**
     * Tabs 0 to 3 in pager order. setFragment creates them and onRequestEnd fills them, so they
     * are null before onCreate runs.
     */
    private OrderDoctorFragment orderDoctorFragment0;
    private OrderDoctorFragment orderDoctorFragment1;
    private OrderDoctorFragment orderDoctorFragment2;
    private OrderDoctorFragment orderDoctorFragment3;
    private String orderType;
    /**
     * Request value for the reservationDetails call: "clinic" for CLINIC, while VIDEO and VOICE
     * pass through unchanged.
     */
    private String type;
    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mActivityLayoutId = R.layout.activity_typeorderlist;
        orderType = getIntent().getStringExtra("orderType");
        if (orderType.equals(OrderTypeActivity.typeClinic)) {
            ba.mTitleText = "门诊预约";
            type="clinic";
        } else if (orderType.equals(OrderTypeActivity.typeVideo)) {
            ba.mTitleText = "视频预约";
            type="VIDEO";

        } else if (orderType.equals(OrderTypeActivity.typeVoice)) {
            ba.mTitleText = "语音预约";
            type="VOICE";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("n_statistics");
        setFragment();
    }

    public static void launch(Activity activity, String orderType) {
        Intent intent = new Intent(activity, OrderTypeListActivity.class);
        intent.putExtra("orderType", orderType);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child activity that returns RESULT_OK reloads the reservation lists.
        if(resultCode== Activity.RESULT_OK){
            refresh();
        }
    }
    @Override
    public void onRequestEnd(int code, boolean success, String msg, JSONObject result) throws JSONException {
        super.onRequestEnd(code, success, msg, result);
        if(code== FitCode.reservationDetails&&success){
            // Orders with a status other than NEW, PRE_SERVING or DONE appear only in the all tab.
            List<DoctorOrder> orders = JSON.parseArray(result.getString("item"), DoctorOrder.class);
            List<DoctorOrder> orders1 = new ArrayList<DoctorOrder>();
            List<DoctorOrder> orders2 = new ArrayList<DoctorOrder>();
            List<DoctorOrder> orders3 = new ArrayList<DoctorOrder>();
            for (DoctorOrder order : orders) {
                if (order.getStatus().equals("NEW")) {
                    orders1.add(order);
                }  else if (order.getStatus().equals("PRE_SERVING")) {
                    orders2.add(order);
                } else if (order.getStatus().equals("DONE")) {
                    orders3.add(order);
                }
            }
            orderDoctorFragment0.setData(orders);
            orderDoctorFragment1.setData(orders1);
            orderDoctorFragment2.setData(orders2);
            orderDoctorFragment3.setData(orders3);
            // Counts replace the plain labels set in setFragment. For example, 2 NEW orders and 1
            // PRE_SERVING order label the second and third tabs (2) and (1); the all and done tabs
            // get no count.
            filter_view.setFilters(new String[]{"全部", "待确认(" + orders1.size() + ")", "未服务(" + orders2.size() + ")", "完成" });
            // When there are no orders at all, the dialog cannot be dismissed except by OK, and OK
            // closes this screen.
            if (orders.size() == 0) {
                new NormalDialog(this)
                        .setMsg("暂无预约")
                        .setNoCancel()
                        .setOKClick(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        })
                        .show();
            }
        }
    }

    private void setFragment() {
        fragmentList = new ArrayList<Fragment>();
        // The index passed to each fragment follows the same order as the status buckets in
        // onRequestEnd.
        orderDoctorFragment0 = OrderDoctorFragment.newInstance(orderType, 0);
        orderDoctorFragment1 = OrderDoctorFragment.newInstance(orderType, 1);
        orderDoctorFragment2 = OrderDoctorFragment.newInstance(orderType, 2);
        orderDoctorFragment3 = OrderDoctorFragment.newInstance(orderType, 3);
        orderDoctorFragment0.setRefreshListener(this);
        orderDoctorFragment1.setRefreshListener(this);
        orderDoctorFragment2.setRefreshListener(this);
        orderDoctorFragment3.setRefreshListener(this);
        fragmentList.add(orderDoctorFragment0);
        fragmentList.add(orderDoctorFragment1);
        fragmentList.add(orderDoctorFragment2);
        fragmentList.add(orderDoctorFragment3);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Linking the filter bar to the pager lets its labels switch tabs. The labels show no
        // counts until the first response arrives.
        filter_view.setVp(viewpager);
        filter_view.setFilters(new String[]{"全部", "待确认", "未服务", "完成"});
    }


    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    /**
     * Called by the fragments and by onActivityResult. Each call re-sends the request, and the
     * reply rebuilds all four tab lists.
     */
    @Override
    public void refresh() {
        doGet(FitCode.reservationDetails, "appInterfaceSrv.reservationDetails", new BaseActivity.Parma() {
            @Override
            public void addParma(HashMap<String, Object> request) {
                request.put("type", type);
            }
        });
    }
}
