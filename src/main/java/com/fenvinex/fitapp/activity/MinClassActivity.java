/*
 * Shows a two-page pager of MinClassFragment instances, built with index 0 and index 1, driven by
 * a FilterView tab strip. A header button opens or closes the select panel of whichever page is
 * current. A page listener keeps selsctPosition in step with the pager and closes both panels as
 * soon as a page starts moving, so a panel never stays open across a swipe.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.fragment.MinClassFragment;

import valsaria.adapter.MyFragmentPagerAdapter;
import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;
import valsaria.view.FilterView;

import java.util.ArrayList;

public class MinClassActivity extends FitBaseActivity implements BackHandledInterface {

    @Bind(R.id.filter_view)
    FilterView filter_view;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.layout_type_select_button)
    LinearLayout layout_type_select_button;


    private ArrayList<Fragment> fragmentList;
    private MinClassFragment minClassFragmentALL;
    private MinClassFragment minClassFragmentMine;
    /**
     * Index of the current pager page, where 0 is the first fragment. It starts at the field
     * default 0 to match the pager's initial page and changes only in onPageSelected.
     */
    private int selsctPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the listeners are attached, because both listeners dereference the fragment
        // fields that setFragment assigns.
        setFragment();
        layout_type_select_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Any position other than 0 is treated as the second page; for example, after
                 // swiping to page 1, a tap toggles minClassFragmentMine's panel.
                 if (selsctPosition == 0 ) {
                     minClassFragmentALL.showSelect(!minClassFragmentALL.isSelectShow());
                 } else {
                     minClassFragmentMine.showSelect(!minClassFragmentMine.isSelectShow());
                 }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly while a drag is in progress, so both panels are closed no
                // matter which page is being left.
                minClassFragmentALL.showSelect(false);
                minClassFragmentMine.showSelect(false);
            }

            @Override
            public void onPageSelected(int position) {
                selsctPosition = position;


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        minClassFragmentALL = MinClassFragment.newInstance(0);
        minClassFragmentMine = MinClassFragment.newInstance(1);

        fragmentList.add(minClassFragmentALL);
        fragmentList.add(minClassFragmentMine);

        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        filter_view.setVp(viewpager);
        // Labels are positional: the first names fragment index 0 and the second names index 1,
        // matching fragmentList order.
        filter_view.setFilters(new String[]{"微课堂", "我的课堂"});
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.min_class;
    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }


    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MinClassActivity.class);
        activity.startActivity(intent);
    }
}
