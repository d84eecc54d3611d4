/*
 * Attaches DateFragment's three tab labels and its time list to the views in a layout. bind looks
 * up each view by resource id in the source and casts it to its field's type. unbind clears the
 * same four fields, so the fragment no longer holds views after the layout is gone.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class DateFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.DateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView does not return null: a missing id makes ButterKnife throw, and the quoted
    // field name goes into that error's message.
    view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
    target.tv_left = (TextView) finder.castView(view, R.id.tv_left, "field 'tv_left'");
    view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tv_center'");
    target.tv_center = (TextView) finder.castView(view, R.id.tv_center, "field 'tv_center'");
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = (View) finder.findRequiredView(source, R.id.lv_order_time, "field 'lv_order_time'");
    target.lv_order_time = (ListView) finder.castView(view, R.id.lv_order_time, "field 'lv_order_time'");
  }

  /**
   * Nulls exactly the fields that bind set, so the two methods must change together when a bound
   * view is added or removed.
   */
  @Override public void unbind(T target) {
    target.tv_left = null;
    target.tv_center = null;
    target.tv_right = null;
    target.lv_order_time = null;
  }
}
