/*
 * Finds the single time TextView in a history row for RecordViewHolder, and clears that field on
 * unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BodyAnalyzerFragment$RecordViewHolder$$ViewBinder<T extends BodyAnalyzerFragment.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.<TextView>castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override
  public void unbind(T target) {
    target.tv_time = null;
  }
}
