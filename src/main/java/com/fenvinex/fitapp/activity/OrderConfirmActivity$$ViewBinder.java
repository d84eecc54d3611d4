/*
 * Connects every view field OrderConfirmActivity reads to its layout view, and clears them again.
 * bind covers the doctor summary, the order type and time, the price and free-visit labels, the
 * patient name, sex and phone inputs, the pay button and four container layouts. Each id is looked
 * up in the source and cast to the declared field type. unbind nulls the same fields, so the
 * activity must not use them afterwards.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before the activity's onCreate code touches any field. A single local view is reused for
   * each lookup, and every lookup is required, so a layout lacking any id stops binding with the
   * quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Doctor summary views: name, department, hospital, avatar, position badge and the role label
    // setData fills.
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
    view = finder.findRequiredView(source, R.id.tv_doctor_type, "field 'tv_doctor_type'");
    target.tv_doctor_type = finder.castView(view, R.id.tv_doctor_type, "field 'tv_doctor_type'");
    // tv_order_time receives one line per booked slot, appended in setData.
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tv_order_type'");
    target.tv_order_type = finder.castView(view, R.id.tv_order_type, "field 'tv_order_type'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    // Price block: tv_money and tv_price_2 show the fee, tv_price_1 the struck-through original
    // price for free member bookings, and tv_is_free and tv_notice the member text.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.tv_price_1, "field 'tv_price_1'");
    target.tv_price_1 = finder.castView(view, R.id.tv_price_1, "field 'tv_price_1'");
    view = finder.findRequiredView(source, R.id.tv_price_2, "field 'tv_price_2'");
    target.tv_price_2 = finder.castView(view, R.id.tv_price_2, "field 'tv_price_2'");
    view = finder.findRequiredView(source, R.id.tv_is_free, "field 'tv_is_free'");
    target.tv_is_free = finder.castView(view, R.id.tv_is_free, "field 'tv_is_free'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tv_notice'");
    target.tv_notice = finder.castView(view, R.id.tv_notice, "field 'tv_notice'");
    // Patient inputs, which the activity pre-fills and locks for members and validates before
    // paying otherwise.
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    // Both the sex label and this icon open the same sex picker.
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    // This view acts as the submit button; the activity replaces its text and click listener.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    // Container layouts the activity recolours or hides: layout_money is always hidden, and
    // layout_info is hidden for video and voice orders.
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layout_money'");
    target.layout_money = finder.castView(view, R.id.layout_money, "field 'layout_money'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layout_name'");
    target.layout_name = finder.castView(view, R.id.layout_name, "field 'layout_name'");
    view = finder.findRequiredView(source, R.id.layout_phone, "field 'layout_phone'");
    target.layout_phone = finder.castView(view, R.id.layout_phone, "field 'layout_phone'");
    view = finder.findRequiredView(source, R.id.layout_info, "field 'layout_info'");
    target.layout_info = finder.castView(view, R.id.layout_info, "field 'layout_info'");
  }

  /**
   * Clears each field bound above so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_office = null;
    target.tv_hospital_name = null;
    target.iv_head = null;
    target.tv_doctor_position = null;
    target.tv_doctor_type = null;
    target.tv_order_type = null;
    target.tv_order_time = null;
    target.tv_money = null;
    target.tv_price_1 = null;
    target.tv_price_2 = null;
    target.tv_is_free = null;
    target.tv_notice = null;
    target.et_name = null;
    target.tv_sex = null;
    target.iv_sex = null;
    target.et_phone = null;
    target.tv_pay = null;
    target.layout_money = null;
    target.layout_name = null;
    target.layout_phone = null;
    target.layout_info = null;
  }
}
