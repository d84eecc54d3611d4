/*
 * Connects StartActivity to its layout: bind looks up the required view with id vp and casts it
 * into the vp field, and unbind sets that field back to null.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class StartActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
  }
}
