/*
 * Connects OrderCenterActivity's three order buttons and background image to their layout views,
 * and releases them again. bind looks up each id in the source, casts the view to the field's type
 * and assigns it; unbind clears the same four fields.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.ButtonLinearLayout;

public class OrderCenterActivity$$ViewBinder<T extends OrderCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent, so all four
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.bl_order_doctor, "field 'bl_order_doctor'");
    target.bl_order_doctor = finder.castView(view, R.id.bl_order_doctor, "field 'bl_order_doctor'");
    view = finder.findRequiredView(source, R.id.bl_order_video, "field 'bl_order_video'");
    target.bl_order_video = finder.castView(view, R.id.bl_order_video, "field 'bl_order_video'");
    view = finder.findRequiredView(source, R.id.bl_order_voice, "field 'bl_order_voice'");
    target.bl_order_voice = finder.castView(view, R.id.bl_order_voice, "field 'bl_order_voice'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
    target.iv_bg = finder.castView(view, R.id.iv_bg, "field 'iv_bg'");
  }

  /**
   * After this the activity holds no view references and must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.bl_order_doctor = null;
    target.bl_order_video = null;
    target.bl_order_voice = null;
    target.iv_bg = null;
  }
}
