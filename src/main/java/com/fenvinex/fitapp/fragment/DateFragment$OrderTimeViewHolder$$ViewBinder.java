/*
 * Fills the three text views of one time-slot row (tag, time and order button) from the row's item
 * view, and nulls them again in unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class DateFragment$OrderTimeViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.fragment.DateFragment.OrderTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the row layout lacks the id, so item_order_time must contain all three
    // views.
    view = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
    target.tv_order = (TextView) finder.castView(view, R.id.tv_order, "field 'tv_order'");
  }

  @Override public void unbind(T target) {
    target.tv_tag = null;
    target.tv_time = null;
    target.tv_order = null;
  }
}
