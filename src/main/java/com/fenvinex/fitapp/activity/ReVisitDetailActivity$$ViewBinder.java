/*
 * Wires the thirteen view fields of ReVisitDetailActivity to its layout: bind finds each id in the
 * source, casts it to the field's declared type and assigns it, and unbind sets the same thirteen
 * fields to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ReVisitDetailActivity$$ViewBinder<T extends ReVisitDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails during binding rather
   * than leaving a null field for setData to dereference.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_status1 is bound before tv_status; the order has no effect because each lookup is
    // independent.
    view = finder.findRequiredView(source, R.id.tv_status1, "field 'tv_status1'");
    target.tv_status1 = finder.castView(view, R.id.tv_status1, "field 'tv_status1'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = finder.castView(view, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    target.tv_doctor_position = finder.castView(view, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    // The two hospital-name fields are looked up separately because setData writes the same
    // hospital text into both.
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    target.tv_hospital_name = finder.castView(view, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name2, "field 'tv_hospital_name2'");
    target.tv_hospital_name2 = finder.castView(view, R.id.tv_hospital_name2, "field 'tv_hospital_name2'");
    view = finder.findRequiredView(source, R.id.tv_intorduce, "field 'tv_intorduce'");
    target.tv_intorduce = finder.castView(view, R.id.tv_intorduce, "field 'tv_intorduce'");
    // The cast target is the field type, so this id must be a ListView in the layout or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.lv_revisit_time, "field 'lv_revisit_time'");
    target.lv_revisit_time = finder.castView(view, R.id.lv_revisit_time, "field 'lv_revisit_time'");
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tv_doctor'");
    target.tv_doctor = finder.castView(view, R.id.tv_doctor, "field 'tv_doctor'");
    view = finder.findRequiredView(source, R.id.tv_confirm_time, "field 'tv_confirm_time'");
    target.tv_confirm_time = finder.castView(view, R.id.tv_confirm_time, "field 'tv_confirm_time'");
    view = finder.findRequiredView(source, R.id.tv_hospital_address, "field 'tv_hospital_address'");
    target.tv_hospital_address = finder.castView(view, R.id.tv_hospital_address, "field 'tv_hospital_address'");
    // tv_ok is bound even when setData later hides it, since hiding only changes its visibility.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
  }

  /**
   * Clears every field that bind assigned, so the activity keeps no references to the released
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_status1 = null;
    target.tv_status = null;
    target.iv_head = null;
    target.tv_doctor_name = null;
    target.tv_doctor_position = null;
    target.tv_hospital_name = null;
    target.tv_hospital_name2 = null;
    target.tv_intorduce = null;
    target.lv_revisit_time = null;
    target.tv_doctor = null;
    target.tv_confirm_time = null;
    target.tv_hospital_address = null;
    target.tv_ok = null;
  }
}
