/*
 * Wires AddAlarmActivity's six annotated view fields to the layout for ButterKnife: two wheels, a
 * save label, the day-type row and its label, and the remark box. unbind nulls the same six
 * fields.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddAlarmActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.AddAlarmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. A missing id, or a view of the wrong type, stops binding with an
   * error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wheel_hour, "field 'wheel_hour'");
    target.wheel_hour = finder.castView(view, R.id.wheel_hour, "field 'wheel_hour'");
    view = finder.findRequiredView(source, R.id.wheel_min, "field 'wheel_min'");
    target.wheel_min = finder.castView(view, R.id.wheel_min, "field 'wheel_min'");
    view = finder.findRequiredView(source, R.id.tv_save_alarm, "field 'tv_save_alarm'");
    target.tv_save_alarm = finder.castView(view, R.id.tv_save_alarm, "field 'tv_save_alarm'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layout_type'");
    target.layout_type = finder.castView(view, R.id.layout_type, "field 'layout_type'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
  }

  /**
   * Clears the fields in the same order that bind assigned them.
   */
  @Override public void unbind(T target) {
    target.wheel_hour = null;
    target.wheel_min = null;
    target.tv_save_alarm = null;
    target.layout_type = null;
    target.tv_type = null;
    target.et_remark = null;
  }
}
