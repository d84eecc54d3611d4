/*
 * Binds the list view super_rc into RecylerActivity by id, failing when the layout lacks it, and
 * clears the reference on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class RecylerActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.RecylerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.super_rc, "field 'super_rc'");
    target.super_rc = finder.castView(view, R.id.super_rc, "field 'super_rc'");
  }

  @Override public void unbind(T target) {

    target.super_rc = null;
  }
}
