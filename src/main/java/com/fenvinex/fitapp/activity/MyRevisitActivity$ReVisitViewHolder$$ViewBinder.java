/*
 * Butter Knife binder for one row holder of the revisit list. bind looks up eight views by id in
 * source and stores each one in the holder, cast to the field's declared type. unbind sets all
 * eight fields back to null. The holder's fields stay null until bind runs, and setDate writes to
 * every one of them.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

// Generated code from Butter Knife. Do not modify!
public class MyRevisitActivity$ReVisitViewHolder$$ViewBinder<T extends MyRevisitActivity.ReVisitViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, and a missing id stops binding with an error that quotes the
   * field name. The row layout must therefore contain all eight ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor_type, "field 'tv_doctor_type'");
    target.tv_doctor_type = finder.castView(view, R.id.tv_doctor_type, "field 'tv_doctor_type'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_re_visit_time, "field 'tv_re_visit_time'");
    target.tv_re_visit_time = finder.castView(view, R.id.tv_re_visit_time, "field 'tv_re_visit_time'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = finder.castView(view, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    target.tv_doctor_position = finder.castView(view, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    target.tv_hospital_name = finder.castView(view, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    view = finder.findRequiredView(source, R.id.layout_revisit, "field 'layout_revisit'");
    target.layout_revisit = finder.castView(view, R.id.layout_revisit, "field 'layout_revisit'");
  }

  /**
   * Releases the eight view references; the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_doctor_type = null;
    target.tv_state = null;
    target.iv_head = null;
    target.tv_re_visit_time = null;
    target.tv_doctor_name = null;
    target.tv_doctor_position = null;
    target.tv_hospital_name = null;
    target.layout_revisit = null;
  }
}
