/*
 * Links the two button layouts of NewAboutUsFragment to their views. bind finds and casts each
 * required id and stores it on the target, and unbind sets both fields to null.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public  class NewAboutUsFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.NewAboutUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_treaty, "field 'bt_treaty'");
    target.bt_treaty = finder.castView(view, R.id.bt_treaty, "field 'bt_treaty'");
    view = finder.findRequiredView(source, R.id.bt_policy, "field 'bt_policy'");
    target.bt_policy = finder.castView(view, R.id.bt_policy, "field 'bt_policy'");
  }

  @Override
  public void unbind(T target) {
    target.bt_treaty = null;
    target.bt_policy = null;
  }
}
