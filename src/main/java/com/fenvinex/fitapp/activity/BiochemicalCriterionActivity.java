/*
 * Shows a two-page pager with two text tabs above it that switch pages; the pages and the header
 * background depend on whether the logged-in user is a member. onCreate wires both tabs to this
 * activity's onClick, builds the page list in setFragment, then sets the background. onClick
 * restyles the tabs and moves the pager. The header title comes from onInitAttribute, and launch
 * opens the screen with no extras.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.BiochemicalCriterionFragment;
import com.fenvinex.fitapp.fragment.BodyAnalyzerFragment;
import com.fenvinex.fitapp.fragment.BodyCheckFragment;
import com.fenvinex.fitapp.util.UserUtil;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

public class BiochemicalCriterionActivity extends FitBaseActivity implements BackHandledInterface {

    @Bind(R.id.tv_left)TextView tv_left;
    @Bind(R.id.tv_right)TextView tv_right;
    @Bind(R.id.viewpager)ViewPager viewpager;
    @Bind(R.id.layout_bg)LinearLayout layout_bg;

    /**
     * Pages in pager order: index 0 is the left tab's page and index 1 the right tab's.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Set only on the member path of setFragment; for other users these two fields stay null
     * because that branch declares locals of the same names.
     */
    private BodyCheckFragment firstFragment;
    private BodyAnalyzerFragment secondFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("n_statistics");
        // Both tabs route to onClick below, which tells them apart by reference. The bound fields
        // are read right after super.onCreate, so they must already be set by then.
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        setFragment();
        // A getIsMember() value of 1 gives a solid app-colour background; any other value,
        // including 0, gives the bg_type_3 image.
        if (UserUtil.loginUser.getIsMember()==1){
            layout_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color));
        }else {
            layout_bg.setBackgroundResource(R.mipmap.bg_type_3);
        }
    }


    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    private void setFragment(){
        fragmentList = new ArrayList<>();
        // This is the same membership test as in onCreate, so the pages chosen here match the
        // background chosen there.
        if (UserUtil.loginUser.getIsMember()==1){
            firstFragment = BodyCheckFragment.newInstance();
            secondFragment = BodyAnalyzerFragment.newInstance();
            fragmentList.add(firstFragment);
            fragmentList.add(secondFragment);
        }else {
            BiochemicalCriterionFragment firstFragment = BiochemicalCriterionFragment.newInstance(0);
            BiochemicalCriterionFragment secondFragment = BiochemicalCriterionFragment.newInstance(1);
            fragmentList.add(firstFragment);
            fragmentList.add(secondFragment);
        }
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The tapped tab gets app-colour text on its rounded white drawable, the other tab gets
        // white text on a transparent background, and the pager jumps to the matching index.
        if (v==tv_left){
            tv_left.setTextColor(ContextCompat.getColor(this,R.color.app_color));
            tv_left.setBackgroundResource(R.drawable.button_white_left);
            tv_right.setTextColor(ContextCompat.getColor(this,R.color.white));
            tv_right.setBackgroundColor(ContextCompat.getColor(this,R.color.transparency));
            viewpager.setCurrentItem(0);
        }else if (v==tv_right){
            tv_right.setTextColor(ContextCompat.getColor(this,R.color.app_color));
            tv_right.setBackgroundResource(R.drawable.button_white_right);
            tv_left.setTextColor(ContextCompat.getColor(this,R.color.white));
            tv_left.setBackgroundColor(ContextCompat.getColor(this,R.color.transparency));
            viewpager.setCurrentItem(1);
        }
    }



    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.biochemical_criterion;
    }

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, BiochemicalCriterionActivity.class);
        activity.startActivity(intent);
    }
}
