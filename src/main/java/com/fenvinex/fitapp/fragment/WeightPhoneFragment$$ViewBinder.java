/*
 * Copies the view with id iv_weight_phone from the bound source into the fragment's field when
 * binding, and sets that field back to null on unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightPhoneFragment$$ViewBinder<T extends WeightPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the inflated layout lacks this id, so the layout must contain
    // it.
    view = finder.findRequiredView(source, R.id.iv_weight_phone, "field 'iv_weight_phone'");
    target.iv_weight_phone = finder.castView(view, R.id.iv_weight_phone, "field 'iv_weight_phone'");
  }

  @Override public void unbind(T target) {
    target.iv_weight_phone = null;
  }
}
