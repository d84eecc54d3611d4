/*
 * Connects the five widget fields of DoctorListBaseActivity.DoctorViewHolder to views inside one
 * doctor row and disconnects them again. bind finds each id in the row view through the
 * ButterKnife finder, casts it to the field's declared type and assigns it. unbind sets the same
 * five fields to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class DoctorListBaseActivity$DoctorViewHolder$$ViewBinder<T extends DoctorListBaseActivity.DoctorViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id or a view of the wrong type throws and names the field in
   * the error. setData depends on all five fields being set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_office, "field 'tv_office'");
    target.tv_office = finder.castView(view, R.id.tv_office, "field 'tv_office'");
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    target.tv_hospital_name = finder.castView(view, R.id.tv_hospital_name, "field 'tv_hospital_name'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_doctor_position, "field 'tv_doctor_position'");
    target.tv_doctor_position = finder.castView(view, R.id.tv_doctor_position, "field 'tv_doctor_position'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_office = null;
    target.tv_hospital_name = null;
    target.iv_head = null;
    target.tv_doctor_position = null;
  }
}
