/*
 * Binds the two views of one coupon row, the tick image and the name text, onto a CouponViewHolder
 * by resource id, and clears both fields again in unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CarOrderConfirmActivity$CouponViewHolder$$ViewBinder<T extends CarOrderConfirmActivity.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source is the inflated coupon row, so both ids must exist in that row layout.
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tv_coupon_name'");
    target.tv_coupon_name = finder.castView(view, R.id.tv_coupon_name, "field 'tv_coupon_name'");
  }

  @Override public void unbind(T target) {
    target.iv_select = null;
    target.tv_coupon_name = null;
  }
}
