/*
 * Binds the lv_date list of an AlarmDataDialog after the NormalDialog binder has bound the
 * inherited views, and nulls it after the parent's unbind has run.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AlarmDataDialog$$ViewBinder<T extends AlarmDataDialog> extends NormalDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_date, "field 'lv_date'");
    target.lv_date = finder.castView(view, R.id.lv_date, "field 'lv_date'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_date = null;
  }
}
