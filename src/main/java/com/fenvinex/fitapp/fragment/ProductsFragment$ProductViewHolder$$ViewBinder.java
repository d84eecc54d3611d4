/*
 * Binds the four views of a product list item onto a ProductViewHolder's fields and clears them
 * again. Each view is looked up as required by its resource id, so a layout lacking iv, tv_name,
 * tv_detail or tv_money fails during bind rather than leaving a null field.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ProductsFragment$ProductViewHolder$$ViewBinder<T extends ProductsFragment.ProductViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
  }

  /**
   * Nulling the fields drops the holder's references to its views; bind must run again before the
   * holder's fields are used.
   */
  @Override
  public void unbind(T target) {
    target.iv = null;
    target.tv_name = null;
    target.tv_detail = null;
    target.tv_money = null;
  }
}
