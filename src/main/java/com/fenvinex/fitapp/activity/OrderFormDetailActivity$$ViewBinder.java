/*
 * Wires the order detail screen's nineteen views to the activity's fields. bind looks up each id
 * in source through the ButterKnife finder and casts the view to the field's type, and unbind sets
 * the same fields back to null. bind must run after a layout holding all these ids is in place.
 * The two methods must name the same fields so that no reference outlives an unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

/**
 * The bound on T lets this binder fill any subclass of the activity, because it writes only the
 * package-visible fields declared on OrderFormDetailActivity.
 */
public class OrderFormDetailActivity$$ViewBinder<T extends OrderFormDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and the quoted text
    // names the field in that failure message. The local view only carries each result from lookup
    // to cast.
    view = finder.findRequiredView(source, R.id.lv_product, "field 'lv_product'");
    target.lv_product = finder.castView(view, R.id.lv_product, "field 'lv_product'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
    target.tv_help = finder.castView(view, R.id.tv_help, "field 'tv_help'");
    view = finder.findRequiredView(source, R.id.tv_product_count, "field 'tv_product_count'");
    target.tv_product_count = finder.castView(view, R.id.tv_product_count, "field 'tv_product_count'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_prcie, "field 'tv_prcie'");
    target.tv_prcie = finder.castView(view, R.id.tv_prcie, "field 'tv_prcie'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tv_order_time'");
    target.tv_order_time = finder.castView(view, R.id.tv_order_time, "field 'tv_order_time'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tv_coupon'");
    target.tv_coupon = finder.castView(view, R.id.tv_coupon, "field 'tv_coupon'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    // The three LinearLayout sections are bound last. Their visibility is switched by order status
    // once the detail response arrives.
    view = finder.findRequiredView(source, R.id.layout_pay_type, "field 'layout_pay_type'");
    target.layout_pay_type = finder.castView(view, R.id.layout_pay_type, "field 'layout_pay_type'");
    view = finder.findRequiredView(source, R.id.layout_notice, "field 'layout_notice'");
    target.layout_notice = finder.castView(view, R.id.layout_notice, "field 'layout_notice'");
    view = finder.findRequiredView(source, R.id.layout_pay, "field 'layout_pay'");
    target.layout_pay = finder.castView(view, R.id.layout_pay, "field 'layout_pay'");
  }

  /**
   * Nulls every reference bind set, so the activity keeps no views of a discarded layout.
   * Listeners already attached to those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.lv_product = null;
    target.tv_state = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_code = null;
    target.tv_help = null;
    target.tv_product_count = null;
    target.tv_total_price = null;
    target.tv_prcie = null;
    target.tv_cancel = null;
    target.tv_pay = null;
    target.tv_order_time = null;
    target.tv_ok = null;
    target.tv_coupon = null;
    target.tv_pay_type = null;
    target.layout_pay_type = null;
    target.layout_notice = null;
    target.layout_pay = null;
  }
}
