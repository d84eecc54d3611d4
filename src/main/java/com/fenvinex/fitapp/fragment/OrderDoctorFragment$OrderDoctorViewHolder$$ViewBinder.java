/*
 * Looks up each of the seven views of an order row by id and stores it in the matching field of
 * the row holder, then clears those fields again. bind must run before the holder's setData reads
 * these fields. unbind sets all seven back to null so the holder stops holding the row's views.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class OrderDoctorFragment$OrderDoctorViewHolder$$ViewBinder<T extends OrderDoctorFragment.OrderDoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, naming the field in its message, so a row
    // layout missing any of these ids stops binding at that point rather than leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
    target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    target.tv_hospital_name = finder.castView(view, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    // castView returns the type of the receiving field, so iv_head comes back as an ImageView
    // while the other six fields get TextViews.
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    target.tv_doctor_position = finder.castView(view, R.id.tv_doctor_position, "field 'tv_doctor_position'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_order_type = null;
    target.tv_order_status = null;
    target.tv_time = null;
    target.tv_hospital_name = null;
    target.iv_head = null;
    target.tv_doctor_position = null;
  }
}
