/*
 * Shows weight data as two swipeable tabs. The pager's adapter holds the weight-indicator fragment
 * at index 0 and the weight-photo fragment at index 1. The tab layout is then linked to the pager,
 * so swiping and tab taps stay in step. The two tabs are relabelled with fixed Chinese titles. The
 * order of steps in onCreate matters: adapter, then setupWithViewPager, then the tab text.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.fenvinex.fitapp.fragment.WeightDataFragment;
import com.fenvinex.fitapp.fragment.WeightpngdataFragment;
import com.fenvinex.fitapp.R;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 体重数据：指标与照片
 */
public class WeightDataActivity extends FitBaseActivity implements BackHandledInterface {
    @Bind(R.id.tl_weight_data)
    TabLayout tl_weight_data;
    @Bind(R.id.vp_weight)
    ViewPager vp_weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list order becomes the tab order, and the getTabAt(0) and getTabAt(1) calls below
        // rely on it.
        ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
        fragmentlist.add(WeightDataFragment.newInstance());
        fragmentlist.add(WeightpngdataFragment.newInstance());
        vp_weight.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentlist));
        // setupWithViewPager builds the tabs from the adapter's pages, so it must follow
        // setAdapter, and getTabAt must follow it; before that, getTabAt would return null.
        tl_weight_data.setupWithViewPager(vp_weight);
        // These labels overwrite whatever page titles the adapter supplies.
        tl_weight_data.getTabAt(0).setText("体重指标");
        tl_weight_data.getTabAt(1).setText("体重照片");
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "体重数据";
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WeightDataActivity.class);
        activity.startActivity(intent);
    }
}
