/*
 * Shows the market as a single MarKetFragment page inside a ViewPager, with the base title bar
 * turned off. onCreate builds the fragment list and pager adapter once. launch starts the screen
 * without extras.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.MarKetFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class MarKetActivity extends FitBaseActivity implements BackHandledInterface {
    @Bind(R.id.viewpager)ViewPager viewpager;

    private ArrayList<Fragment> fragmentList;
    private MarKetFragment firstFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFragment();
    }

    /**
     * The adapter uses the support fragment manager, so this activity manages the page fragments.
     * The list has one entry, so the pager has exactly one page.
     */
    private void setFragment() {
        fragmentList = new ArrayList<>();
        firstFragment=MarKetFragment.newInstance();
        fragmentList.add(firstFragment);
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Turns off the shared title bar for this screen.
        ba.mHasTitle=false;
    }
    public static void launch(Activity activity){
        Intent intent=new Intent(activity,MarKetActivity.class);
        activity.startActivity(intent);
    }
}
