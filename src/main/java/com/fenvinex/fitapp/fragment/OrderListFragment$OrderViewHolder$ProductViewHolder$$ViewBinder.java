/*
 * Connects a ProductViewHolder to one product row by finding its image, status, name, price and
 * quantity views by id and storing them in its fields; unbind sets them back to null.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class OrderListFragment$OrderViewHolder$ProductViewHolder$$ViewBinder<T extends OrderListFragment.OrderViewHolder.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run under source, the product row view, so the tv_price and tv_num ids, which the
   * order row also uses, resolve to this row's own views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'iv_status'");
    target.iv_status = finder.castView(view, R.id.iv_status, "field 'iv_status'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
  }

  /**
   * Clears all five fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_pic = null;
    target.iv_status = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_num = null;
  }
}
