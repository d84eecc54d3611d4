/*
 * Passes a fragment manager and fragment list to MyFragmentPagerAdapter and adds no behaviour of
 * its own.
 */
package valsaria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Fragment 列表的 ViewPager 适配器
 */
public class Adapter extends MyFragmentPagerAdapter {
    public Adapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm, fragments);
    }
}
