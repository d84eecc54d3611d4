/*
 * Binds the date and value text views of one grid cell into a DataViewHolder, and nulls them on
 * unbind, using the same find-then-cast pattern as the fragment binder.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightdatabaseFragment$DataViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.fragment.WeightdatabaseFragment.DataViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
  }

  @Override public void unbind(T target) {
    target.tv_date = null;
    target.tv_data = null;
  }
}
