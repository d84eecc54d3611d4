/*
 * Copies the eleven TextViews and the one LinearLayout of the CouponDetailActivity layout into the
 * activity's matching fields, and nulls them again on release. bind resolves each id in source
 * through the finder, casts it to the field's type and assigns it. unbind clears the same twelve
 * fields. The activity can read these fields only after bind and before unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CouponDetailActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.CouponDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes a missing id fail the whole bind, and castView fails if the view is not
   * of the declared type. In both cases the quoted field name appears in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = (TextView) finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = (TextView) finder.castView(view, R.id.tv_data, "field 'tv_data'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = (TextView) finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_condition, "field 'tv_condition'");
    target.tv_condition = (TextView) finder.castView(view, R.id.tv_condition, "field 'tv_condition'");
    view = finder.findRequiredView(source, R.id.tv_condition2, "field 'tv_condition2'");
    target.tv_condition2 = (TextView) finder.castView(view, R.id.tv_condition2, "field 'tv_condition2'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
    target.tv_search = (TextView) finder.castView(view, R.id.tv_search, "field 'tv_search'");
    view = finder.findRequiredView(source, R.id.tv_code_title, "field 'tv_code_title'");
    target.tv_code_title = (TextView) finder.castView(view, R.id.tv_code_title, "field 'tv_code_title'");
    // layout_state is the only container bound here. CouponDetailActivity hides it for coupons
    // that carry a limit.
    view = finder.findRequiredView(source, R.id.layout_state, "field 'layout_state'");
    target.layout_state = (LinearLayout) finder.castView(view, R.id.layout_state, "field 'layout_state'");
  }

  /**
   * Releases every view reference that bind set.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_code = null;
    target.tv_line = null;
    target.tv_status = null;
    target.tv_content = null;
    target.tv_data = null;
    target.tv_remark = null;
    target.tv_condition = null;
    target.tv_condition2 = null;
    target.tv_search = null;
    target.tv_code_title = null;
    target.layout_state = null;
  }
}
