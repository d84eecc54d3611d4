/*
 * Binds the twelve views of OrderDetailActivity to its fields and clears them again. bind looks up
 * each id in source through the ButterKnife finder, casts the view to the field's type and stores
 * it on target. unbind nulls the same twelve fields so the activity keeps no view references.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

/**
 * T is bounded by OrderDetailActivity so this code, in the same package, can assign its
 * package-private view fields directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks the id, findRequiredView fails with the quoted
    // field description rather than leaving the field null, so every field is non-null once bind
    // returns.
    view = finder.findRequiredView(source, R.id.tv_notice_doctor, "field 'tv_notice_doctor'");
    // castView converts the found View to the field's declared type, which is TextView for the
    // first eleven fields.
    target.tv_notice_doctor = finder.castView(view, R.id.tv_notice_doctor, "field 'tv_notice_doctor'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tv_order_num'");
    target.tv_order_num = finder.castView(view, R.id.tv_order_num, "field 'tv_order_num'");
    view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    target.tv_doctor_position = finder.castView(view, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    target.tv_hospital_name = finder.castView(view, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    view = finder.findRequiredView(source, R.id.tv_choose_time, "field 'tv_choose_time'");
    target.tv_choose_time = finder.castView(view, R.id.tv_choose_time, "field 'tv_choose_time'");
    view = finder.findRequiredView(source, R.id.tv_doctor_select, "field 'tv_doctor_select'");
    target.tv_doctor_select = finder.castView(view, R.id.tv_doctor_select, "field 'tv_doctor_select'");
    view = finder.findRequiredView(source, R.id.tv_doctor_select_time, "field 'tv_doctor_select_time'");
    target.tv_doctor_select_time = finder.castView(view, R.id.tv_doctor_select_time, "field 'tv_doctor_select_time'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    // iv_head is the only ImageView; its cast is inferred from the field type like the others.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  /**
   * Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_notice_doctor = null;
    target.tv_name = null;
    target.tv_order_num = null;
    target.tv_doctor_position = null;
    target.tv_order_status = null;
    target.tv_time = null;
    target.tv_hospital_name = null;
    target.tv_choose_time = null;
    target.tv_doctor_select = null;
    target.tv_doctor_select_time = null;
    target.tv_notice = null;
    target.iv_head = null;
  }
}
