/*
 * ButterKnife binder for WeightDataActivity that implements ViewBinder directly, with no parent
 * binder to call. bind finds the required tab layout and view pager and assigns them. unbind nulls
 * both fields.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightDataActivity$$ViewBinder<T extends WeightDataActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both lookups are required, so a layout missing either id makes bind fail instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.tl_weight_data, "field 'tl_weight_data'");
        target.tl_weight_data = finder.castView(view, R.id.tl_weight_data, "field 'tl_weight_data'");
        view = finder.findRequiredView(source, R.id.vp_weight, "field 'vp_weight'");
        target.vp_weight = finder.castView(view, R.id.vp_weight, "field 'vp_weight'");
    }

    @Override public void unbind(T target) {
        target.tl_weight_data = null;
        target.vp_weight = null;
    }
}
