/*
 * Binds the ViewPager of WeightOutlineActivity by resource id in bind, casting it into the
 * viewpager field, and clears that field in unbind.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightOutlineActivity$$ViewBinder<T extends WeightOutlineActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    @Override public void unbind(T target) {
        target.viewpager = null;
    }
}
