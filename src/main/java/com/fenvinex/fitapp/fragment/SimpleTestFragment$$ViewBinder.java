/*
 * Puts the view with id bluetooth into SimpleTestFragment's bluetooth field on bind, failing if it
 * is missing or can't be cast, and nulls the field on unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class SimpleTestFragment$$ViewBinder<T extends SimpleTestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bluetooth, "field 'bluetooth'");
    target.bluetooth = finder.castView(view, R.id.bluetooth, "field 'bluetooth'");
  }

  @Override public void unbind(T target) {
    target.bluetooth = null;
  }
}
