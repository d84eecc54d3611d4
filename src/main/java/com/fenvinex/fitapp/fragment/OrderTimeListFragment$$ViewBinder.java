/*
 * Binds the fragment's lv_order_time field to the ListView with that id in its layout and clears
 * the field on unbind; a missing id makes findRequiredView fail.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class OrderTimeListFragment$$ViewBinder<T extends OrderTimeListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_order_time, "field 'lv_order_time'");
    target.lv_order_time = finder.castView(view, R.id.lv_order_time, "field 'lv_order_time'");
  }

  @Override public void unbind(T target) {
    target.lv_order_time = null;
  }
}
