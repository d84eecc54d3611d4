/*
 * Fills a ProductViewHolder from one inflated cart row. It looks up ten views by id, casts each
 * one to its field's declared type and assigns it. Unbind nulls the same ten fields. Every lookup
 * is required, so a row layout missing any of these ids fails at bind time with a message naming
 * the field. The ProductViewHolder constructor relies on this, because it styles tv_price_old
 * right after super(itemView).
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ShoppingCarActivity$ProductViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.ShoppingCarActivity.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * There is no superclass binder here, so only the holder's own fields are set, using the row
   * view passed as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    // castView uses the declared field type, so iv_status is cast to a TextView, matching
    // ProductViewHolder.
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_subtract, "field 'tv_subtract'");
    target.tv_subtract = finder.castView(view, R.id.tv_subtract, "field 'tv_subtract'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_price_old, "field 'tv_price_old'");
    target.tv_price_old = finder.castView(view, R.id.tv_price_old, "field 'tv_price_old'");
  }

  /**
   * Nulls all ten fields that bind assigned, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {

    target.iv_select = null;
    target.iv_pic = null;
    target.iv_status = null;
    target.iv_delete = null;
    target.tv_name = null;
    target.tv_subtract = null;
    target.tv_num = null;
    target.tv_add = null;
    target.tv_price = null;
    target.tv_price_old = null;
  }
}
