/*
 * Shows orders in five swipeable tabs, one OrderListFragment per status, with a FilterView strip
 * tied to the ViewPager. The activity is registered as each fragment's RefreshListener. Its
 * refresh reloads all five tabs, not just the visible one, and also runs after a RESULT_OK
 * activity result.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.OrderListFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;
import valsaria.view.FilterView;

import java.util.ArrayList;

/**
 * 订单列表
 */
public class MyOrderListActivity extends FitBaseActivity implements BackHandledInterface, OrderListFragment.RefreshListener {

    /**
     * Holds the five fragments in tab order. refresh walks this list, and it stays null until
     * setFragment runs in onCreate.
     */
    private ArrayList<Fragment> fragmentList;
    private OrderListFragment orderListFragmentAll;
    private OrderListFragment orderListFragmentNoPay;
    private OrderListFragment orderListFragmentWaitSend;
    private OrderListFragment orderListFragmentHadSend;
    private OrderListFragment orderListFragmentOk;

    @Bind(R.id.filter_view)
    FilterView filter_view;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment();

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "订单列表";
    }

    public static void launch(Activity activity) {
        final Intent intent = new Intent(activity, MyOrderListActivity.class);
        activity.startActivity(intent);
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        // order status codes: all, unpaid, waiting to ship, shipped, finished
        orderListFragmentAll = OrderListFragment.newInstance(99);
        orderListFragmentNoPay = OrderListFragment.newInstance(0);
        orderListFragmentWaitSend = OrderListFragment.newInstance(11);
        orderListFragmentHadSend = OrderListFragment.newInstance(12);
        orderListFragmentOk = OrderListFragment.newInstance(98);
        orderListFragmentAll.setRefreshListener(this);
        orderListFragmentNoPay.setRefreshListener(this);
        orderListFragmentWaitSend.setRefreshListener(this);
        orderListFragmentHadSend.setRefreshListener(this);
        orderListFragmentOk.setRefreshListener(this);

        // Insertion order fixes the tab order and must match the filter labels below. Index 0 is
        // status 99 under 全部, through index 4, which is 98 under 已完成.
        fragmentList.add(orderListFragmentAll);
        fragmentList.add(orderListFragmentNoPay);
        fragmentList.add(orderListFragmentWaitSend);
        fragmentList.add(orderListFragmentHadSend);
        fragmentList.add(orderListFragmentOk);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // setVp is called after setAdapter, so the pager it receives already has its five pages.
        filter_view.setVp(viewpager);
        filter_view.setFilters(new String[]{"全部", "待支付", "待发货", "待收货", "已完成"});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. Only RESULT_OK triggers the reload, and a cancel leaves the
        // lists as they are.
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // The cast assumes every entry is an OrderListFragment, which setFragment ensures.
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                ((OrderListFragment) fragment).refresh();
            }
        }
    }

    /**
     * Left empty, so the selected fragment reported through BackHandledInterface is not stored.
     */
    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }
}
