/*
 * Shows one of two two-tab libraries chosen by the "type" extra: type 1 gives recipe and food
 * tabs, type 2 gives sport course and sport video tabs. onCreate reads the type and setFragment
 * builds two CommonlistsFragment pages, hands them to a pager adapter and ties the tab bar to the
 * pager. The layout has its own back button and title, so the base title bar is hidden. The back
 * button hides the soft keyboard and then closes the screen. The tab, page and back-handling
 * callbacks are registered but have empty bodies.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.CommonlistsFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 通用知识库 activity
 */
public class CommonlistsActivity extends FitBaseActivity implements BackHandledInterface,
        TabLayout.OnTabSelectedListener,
        ViewPager.OnPageChangeListener {
    @Bind(R.id.tl_commonlists)
    TabLayout tl_commonlists;
    @Bind(R.id.vp_commentlists)
    ViewPager vp_commentlists;
    /**
     * Pages in tab order; setFragment fills it only for the two known types.
     */
    ArrayList<Fragment> fragmentlist = new ArrayList<Fragment>();
    CommonlistsFragment firstFragment;
    CommonlistsFragment secondFragment;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.commonlists_name)
    TextView commonlists_name;
    /**
     * Comes from the intent and is 0 when the "type" extra is absent, in which case neither branch
     * runs and the pager stays empty.
     */
    int type;
    int FOOD = 1;//食物类别
    int EXERCISE = 2;//运动类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        setFragment();
        iv_back.setOnClickListener(this);
    }

    /**
     * 根据类型设置fragment
     */
    private void setFragment() {
        if (type == FOOD) {
            commonlists_name.setText("食物库");
            // Pages 1 and 2 hold food data, while the exercise branch uses 3 and 4; each number
            // goes to CommonlistsFragment.newInstance.
            firstFragment = CommonlistsFragment.newInstance(1);
            secondFragment = CommonlistsFragment.newInstance(2);
            fragmentlist.add(firstFragment);
            fragmentlist.add(secondFragment);
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentlist);
            vp_commentlists.setAdapter(adapter);
            // setupWithViewPager creates one tab per adapter page, so getTabAt(0) and getTabAt(1)
            // exist only after this call, and the texts set next replace the tab titles it gave.
            tl_commonlists.setupWithViewPager(vp_commentlists);
            tl_commonlists.getTabAt(0).setText(R.string.recipe);
            tl_commonlists.getTabAt(1).setText(R.string.food);
            tl_commonlists.addOnTabSelectedListener(this);
            vp_commentlists.addOnPageChangeListener(this);
        } else if (type == EXERCISE) {
            commonlists_name.setText("运动库");
            firstFragment = CommonlistsFragment.newInstance(3);
            secondFragment = CommonlistsFragment.newInstance(4);
            fragmentlist.add(firstFragment);
            fragmentlist.add(secondFragment);
            MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentlist);
            vp_commentlists.setAdapter(adapter);
            tl_commonlists.setupWithViewPager(vp_commentlists);
            tl_commonlists.getTabAt(0).setText(R.string.sport_course);
            tl_commonlists.getTabAt(1).setText(R.string.sport_video);
            tl_commonlists.addOnTabSelectedListener(this);
            vp_commentlists.addOnPageChangeListener(this);
        }
    }

    /**
     * The type should be FOOD (1) or EXERCISE (2); any other value opens the screen with no pages.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent(activity, CommonlistsActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        // Hides the base title bar, since this layout draws its own back button and title.
        ba.mHasTitle = false;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == iv_back) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when a view has focus and is attached to a window, so
            // getWindowToken returns a non-null token.
            if (imm.isActive() && getCurrentFocus() != null) {

                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // Closes the screen whether or not a keyboard was showing.
            finish();
        }
    }
}
