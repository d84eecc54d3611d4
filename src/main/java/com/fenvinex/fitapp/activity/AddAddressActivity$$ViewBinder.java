/*
 * Wires AddAddressActivity's eight annotated view fields to the layout for ButterKnife. bind looks
 * up each id in the source and casts the view into the matching target field, and unbind clears
 * the same fields. The quoted field names are what error messages report when a lookup fails.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddAddressActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched as required, so a layout without one of these ids fails here instead of
   * leaving a null field. castView then fails if the view's type does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_address2, "field 'et_address2'");
    target.et_address2 = finder.castView(view, R.id.et_address2, "field 'et_address2'");
    view = finder.findRequiredView(source, R.id.tv_address1, "field 'tv_address1'");
    target.tv_address1 = finder.castView(view, R.id.tv_address1, "field 'tv_address1'");
    view = finder.findRequiredView(source, R.id.iv_address1, "field 'iv_address1'");
    target.iv_address1 = finder.castView(view, R.id.iv_address1, "field 'iv_address1'");
    view = finder.findRequiredView(source, R.id.cb_default, "field 'cb_default'");
    target.cb_default = finder.castView(view, R.id.cb_default, "field 'cb_default'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target no longer holds the views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.tv_sex = null;
    target.iv_sex = null;
    target.et_phone = null;
    target.et_address2 = null;
    target.tv_address1 = null;
    target.iv_address1 = null;
    target.cb_default = null;
  }
}
