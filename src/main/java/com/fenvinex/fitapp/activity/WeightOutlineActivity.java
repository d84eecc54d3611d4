/*
 * Hosts a single WeightOutlineFragment inside a ViewPager and titles the screen through
 * onInitAttribute. onCreate fills the pager through setFragment with no data request, and launch
 * starts the screen without extras.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.WeightOutlineFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class WeightOutlineActivity extends FitBaseActivity implements BackHandledInterface{
    private String cdate;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragmentList;
    /**
     * firstFragment keeps a direct reference to the only page, which is also the sole entry in
     * fragmentList.
     */
    private WeightOutlineFragment firstFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is filled right away, because this screen waits on no data before showing its
        // single page.
        setFragment();
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
       firstFragment = WeightOutlineFragment.newInstance();
        fragmentList.add(firstFragment);

        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // The title is set as literal text rather than through a string resource id, unlike the
        // other screens.
        ba.mTitleText = "记录体重";
    } @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WeightOutlineActivity.class);
        activity.startActivity(intent);
    }
}
