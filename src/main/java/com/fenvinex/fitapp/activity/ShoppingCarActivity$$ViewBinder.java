/*
 * Copies four views of the shopping-cart screen into the activity's fields: the select-all
 * checkbox, the sale-price text, the savings text and the checkout button. It binds them after the
 * parent binder has set the inherited fields, and clears them again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ShoppingCarActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.ShoppingCarActivity> extends com.fenvinex.fitapp.activity.RecylerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binding runs first so the inherited fields are set before these four. A
    // missing id fails with the quoted field name.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cb_select_all'");
    target.cb_select_all = finder.castView(view, R.id.cb_select_all, "field 'cb_select_all'");
    view = finder.findRequiredView(source, R.id.tv_sale_price, "field 'tv_sale_price'");
    target.tv_sale_price = finder.castView(view, R.id.tv_sale_price, "field 'tv_sale_price'");
    view = finder.findRequiredView(source, R.id.tv_sale_cut, "field 'tv_sale_cut'");
    target.tv_sale_cut = finder.castView(view, R.id.tv_sale_cut, "field 'tv_sale_cut'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Runs after the parent unbind; nulling drops the activity's references to these views.
    target.cb_select_all = null;
    target.tv_sale_price = null;
    target.tv_sale_cut = null;
    target.tv_ok = null;
  }
}
