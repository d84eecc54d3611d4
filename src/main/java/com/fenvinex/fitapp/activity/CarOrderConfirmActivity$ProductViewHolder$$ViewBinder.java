/*
 * Binds the four views of one product row (image, name, price and quantity) onto a
 * ProductViewHolder by resource id, and nulls the same four fields in unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CarOrderConfirmActivity$ProductViewHolder$$ViewBinder<T extends CarOrderConfirmActivity.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_name here is looked up inside the row, not the activity's own tv_name, because the source
    // is the row view.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
  }

  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_num = null;
  }
}
