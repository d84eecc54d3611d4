/*
 * Connects an OrderViewHolder to its row views. bind looks up each view by resource id under the
 * source view and stores it in the matching holder field, and unbind clears the same fields.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

/**
 * T covers OrderViewHolder and any subclass, so one binder serves them all.
 */
public class OrderListFragment$OrderViewHolder$$ViewBinder<T extends OrderListFragment.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the row,
   * and castView converts the found view to the field's declared type; root_view goes straight
   * into itemView without a cast because that field is a plain View.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'itemView'");
    target.itemView = view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.lv_produce, "field 'lv_produce'");
    target.lv_produce = finder.castView(view, R.id.lv_produce, "field 'lv_produce'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_order_express, "field 'tv_order_express'");
    target.tv_order_express = finder.castView(view, R.id.tv_order_express, "field 'tv_order_express'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
  }

  /**
   * Setting every field to null drops the holder's references to the row views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.itemView = null;
    target.tv_order_num = null;
    target.tv_state = null;
    target.lv_produce = null;
    target.tv_num = null;
    target.tv_price = null;
    target.tv_order_express = null;
    target.tv_cancel = null;
    target.tv_ok = null;
  }
}
