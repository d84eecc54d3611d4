/*
 * Attaches the order list screen's tab filter strip and ViewPager to the filter_view and viewpager
 * fields of MyOrderListActivity. bind throws if either id is missing from the layout.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.FilterView;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_view, "field 'filter_view'");
    target.filter_view = finder.castView(view, R.id.filter_view, "field 'filter_view'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Clears both fields so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.filter_view = null;
    target.viewpager = null;
  }
}
