/*
 * Binds TestActivity's RecyclerView: bind looks up the required view with id recycle_view and
 * casts it into the recycle_view field, and unbind sets that field back to null.
 */
package com.fenvinex.fitapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class TestActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'recycle_view'");
    target.recycle_view = finder.castView(view, R.id.recycle_view, "field 'recycle_view'");
  }

  @Override public void unbind(T target) {
    target.recycle_view = null;
  }
}
