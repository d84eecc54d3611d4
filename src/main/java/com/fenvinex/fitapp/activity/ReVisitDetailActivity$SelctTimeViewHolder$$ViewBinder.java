/*
 * Wires the check icon and time text of one time-list row holder to its item view and clears both
 * on unbind; both lookups are required, so an item layout lacking either id fails at binding.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ReVisitDetailActivity$SelctTimeViewHolder$$ViewBinder<T extends ReVisitDetailActivity.SelctTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  @Override public void unbind(T target) {
    target.iv_select = null;
    target.tv_time = null;
  }
}
