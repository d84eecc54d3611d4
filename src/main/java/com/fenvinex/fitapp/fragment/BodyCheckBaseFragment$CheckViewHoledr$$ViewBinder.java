/*
 * Binds the three text views of one row of the check table into a CheckViewHoledr and releases
 * them on unbind. Every id is required, so a row layout that lacks any of them makes bind fail
 * with the quoted field name instead of leaving a null field.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BodyCheckBaseFragment$CheckViewHoledr$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BodyCheckBaseFragment.CheckViewHoledr> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_check_name, "field 'tv_check_name'");
    target.tv_check_name = finder.castView(view, R.id.tv_check_name, "field 'tv_check_name'");
    view = finder.findRequiredView(source, R.id.tv_check_normal, "field 'tv_check_normal'");
    target.tv_check_normal = finder.castView(view, R.id.tv_check_normal, "field 'tv_check_normal'");
    view = finder.findRequiredView(source, R.id.tv_check_value, "field 'tv_check_value'");
    target.tv_check_value = finder.castView(view, R.id.tv_check_value, "field 'tv_check_value'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the row's text views so the holder no longer refers to the row view.
    target.tv_check_name = null;
    target.tv_check_normal = null;
    target.tv_check_value = null;
  }
}
