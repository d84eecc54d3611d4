/*
 * Binds AlarmBaseActivity's list view lv_alarm by its id, failing at bind time if the layout lacks
 * it, and nulls it on unbind; the subclass binder calls this first.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AlarmBaseActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.AlarmBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.lv_alarm, "field 'lv_alarm'");
    target.lv_alarm = finder.castView(view, R.id.lv_alarm, "field 'lv_alarm'");
  }

  @Override public void unbind(T target) {

    target.lv_alarm = null;
  }
}
