/*
 * Binds the four views the activity's tab header and pager use: bind looks up each id in source
 * and casts it to the field's declared type, failing with a message naming the field if a view is
 * absent or of another type; unbind sets the same four fields back to null.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BiochemicalCriterionActivity$$ViewBinder<T extends BiochemicalCriterionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
  }

  /**
   * After this the fields are null, so no activity code may touch them until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_left = null;
    target.tv_right = null;
    target.viewpager = null;
    target.layout_bg = null;
  }
}
