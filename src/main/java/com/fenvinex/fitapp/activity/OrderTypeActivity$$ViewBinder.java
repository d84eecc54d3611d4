/*
 * Binds the six views of OrderTypeActivity for ButterKnife. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. unbind nulls the same fields
 * so the views can be released. bind must run before the activity touches any of those fields.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class OrderTypeActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.OrderTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the source has no view with this
    // id, so all six ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.<ImageView>castView(view, R.id.iv_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.<TextView>castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.<TextView>castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.tv_order_doctor, "field 'tv_order_doctor'");
    target.tv_order_doctor = finder.<TextView>castView(view, R.id.tv_order_doctor, "field 'tv_order_doctor'");
    view = finder.findRequiredView(source, R.id.tv_order_nutritionist, "field 'tv_order_nutritionist'");
    target.tv_order_nutritionist = finder.<TextView>castView(view, R.id.tv_order_nutritionist, "field 'tv_order_nutritionist'");
  }

  @Override
  public void unbind(T target) {
    target.iv_type = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_detail = null;
    target.tv_order_doctor = null;
    target.tv_order_nutritionist = null;
  }
}
