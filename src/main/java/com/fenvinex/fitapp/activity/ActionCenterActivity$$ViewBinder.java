/*
 * Injects the filter strip and the view pager into an ActionCenterActivity. Each view is looked up
 * as required and then cast explicitly to its field type, and unbind nulls both fields.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.FilterView;

public class ActionCenterActivity$$ViewBinder<T extends ActionCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_view, "field 'filter_view'");
    target.filter_view = (FilterView) finder.castView(view, R.id.filter_view, "field 'filter_view'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.filter_view = null;
    target.viewpager = null;
  }
}
