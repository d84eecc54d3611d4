/*
 * Fills a DateViewHolder's day label and selection image from one row view and clears both on
 * unbind. The holder's updateView needs these set before it runs.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AlarmDataDialog$DateViewHolder$$ViewBinder<T extends AlarmDataDialog.DateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.iv_select, "field 'iv_select'");
    target.iv_select = finder.castView(view, R.id.iv_select, "field 'iv_select'");
  }

  /**
   * After this, updateView on the holder would fail on the null fields.
   */
  @Override public void unbind(T target) {
    target.tv_date = null;
    target.iv_select = null;
  }
}
