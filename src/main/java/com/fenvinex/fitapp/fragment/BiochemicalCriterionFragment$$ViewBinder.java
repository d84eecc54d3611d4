/*
 * Looks up the three views that BiochemicalCriterionFragment uses, casts each to its field's type
 * and stores it on the fragment, and clears the same fields again on unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BiochemicalCriterionFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BiochemicalCriterionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses the same layout id as the fragment's @Bind annotation, and the quoted field
    // name is used in the error message if that id is missing from the inflated view.
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding views that are no longer in use.
    target.iv_vip = null;
    target.iv_type = null;
    target.tv_type = null;
  }
}
