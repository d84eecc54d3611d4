/*
 * Binds the three views that MinClassActivity marks with @Bind (the filter strip, the pager and
 * the type-select button), and clears them again on unbind. Each lookup goes through
 * findRequiredView, so a layout missing any of these ids fails during bind, with the field
 * description as the message, rather than leaving a null field.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.FilterView;

public class MinClassActivity$$ViewBinder<T extends MinClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_view, "field 'filter_view'");
    target.filter_view = finder.castView(view, R.id.filter_view, "field 'filter_view'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.layout_type_select_button, "field 'layout_type_select_button'");
    target.layout_type_select_button = finder.castView(view, R.id.layout_type_select_button, "field 'layout_type_select_button'");
  }

  @Override
  public void unbind(T target) {
    target.filter_view = null;
    target.viewpager = null;
    target.layout_type_select_button = null;
  }
}
