/*
 * Fills each image row holder's tv_date from its row view on bind and nulls it on unbind, so a
 * holder can reach its date view only between those two calls.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightPngFragment$WeightPngViewHolder$$ViewBinder<T extends WeightPngFragment.WeightPngViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    target.tv_date = null;
  }
}
