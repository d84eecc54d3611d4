/*
 * Shows activities in two pages, all activities and the user's sign-ups, each an
 * ActiconCenterFragment created with mode 0 or 1. onCreate reads the starting page from the intent
 * and builds the pager. A FilterView tab strip is linked to the pager and labelled in the same
 * order as the fragment list. launch(Activity, int) chooses the first page shown, and
 * launch(Activity) leaves the default.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.ActiconCenterFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;
import valsaria.view.FilterView;

import java.util.ArrayList;

public class ActionCenterActivity extends FitBaseActivity implements BackHandledInterface {

    /**
     * Page to show first: 0 for all activities, 1 for the user's sign-ups.
     */
    private int index;//决定跳转到哪一个viewpager里
    @Bind(R.id.filter_view)
    FilterView filter_view;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragmentList;
    private ActiconCenterFragment acticonCenterFragmentALL;
    private ActiconCenterFragment acticonCenterFragmentMine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is absent, as with launch(Activity).
        index = getIntent().getIntExtra("index", 0);
        setPageName("n_statistics");

        setFragment();
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        acticonCenterFragmentALL = ActiconCenterFragment.newInstance(0);
        acticonCenterFragmentMine = ActiconCenterFragment.newInstance(1);
        fragmentList.add(acticonCenterFragmentALL);
        fragmentList.add(acticonCenterFragmentMine);
        // The adapter is set first because ViewPager ignores setCurrentItem while it has no
        // adapter, and the filter strip needs a populated pager.
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        filter_view.setVp(viewpager);
        // Label order must match fragmentList order: index 0 is all activities, index 1 is my
        // sign-ups.
        filter_view.setFilters(new String[]{"全部活动", "我的报名"});
        // ViewPager clamps the item to the page range, so an index of 5 opens page 1 and a
        // negative one opens page 0.
        viewpager.setCurrentItem(index);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.action_center;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActionCenterActivity.class);
        activity.startActivity(intent);
    }
    /**
     * Passes the starting page as the "index" extra read in onCreate.
     */
    public static void launch(Activity activity,int index) {
        Intent intent = new Intent(activity, ActionCenterActivity.class);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }
}
