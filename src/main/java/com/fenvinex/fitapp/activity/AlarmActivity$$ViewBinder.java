/*
 * Ties AlarmActivity's annotated view fields to the views with matching ids in the source, and
 * nulls them on unbind. The parent binder runs first for the inherited list view. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time with the field name in
 * the message. castView turns the found View into each field's declared type.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AlarmActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.AlarmActivity> extends com.fenvinex.fitapp.activity.AlarmBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the inherited lv_alarm before this class's own fields, so the whole activity is wired
    // in one call.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_exp_type, "field 'iv_exp_type'");
    target.iv_exp_type = finder.castView(view, R.id.iv_exp_type, "field 'iv_exp_type'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
    view = finder.findRequiredView(source, R.id.tv_btn, "field 'tv_btn'");
    target.tv_btn = finder.castView(view, R.id.tv_btn, "field 'tv_btn'");
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layout_btn'");
    target.layout_btn = finder.castView(view, R.id.layout_btn, "field 'layout_btn'");
    view = finder.findRequiredView(source, R.id.weightloss_message, "field 'weightloss_message'");
    target.weightloss_message = finder.castView(view, R.id.weightloss_message, "field 'weightloss_message'");
  }

  @Override public void unbind(T target) {
    // Clears the inherited field as well, so after unbind the activity keeps no view reference
    // from either binder.
    super.unbind(target);

    target.iv_exp_type = null;
    target.tv_context = null;
    target.tv_btn = null;
    target.layout_btn = null;
    target.weightloss_message = null;
  }
}
