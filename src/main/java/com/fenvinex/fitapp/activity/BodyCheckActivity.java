/*
 * Hosts one page in a ViewPager, built from the date string that launch passes in under the extra
 * key "cdate". onInitAttribute reads that extra and sets the title; onCreate then builds the page
 * in setFragment.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.BodyCheckBaseFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class BodyCheckActivity extends FitBaseActivity implements BackHandledInterface {
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private ArrayList<Fragment> fragmentList;
    private BodyCheckBaseFragment firstFragment;

    private String cdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment();
    }

    /**
     * cdate is assigned only in onInitAttribute, so the fragment receives the date only if the
     * base class calls onInitAttribute before this runs; otherwise newInstance gets null.
     */
    private void setFragment() {
        fragmentList = new ArrayList<>();
        firstFragment = BodyCheckBaseFragment.newInstance(cdate);
        fragmentList.add(firstFragment);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        cdate = getIntent().getStringExtra("cdate");
        ba.mTitleText = "体检报告";
    }

    public static void launch(Activity activity, String cdate) {
        Intent intent = new Intent(activity, BodyCheckActivity.class);
        // The key must match the one read in onInitAttribute.
        intent.putExtra("cdate", cdate);
        activity.startActivity(intent);
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }
}
