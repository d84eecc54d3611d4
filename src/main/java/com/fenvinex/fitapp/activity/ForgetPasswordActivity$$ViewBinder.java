/*
 * Looks up each of the six views of the password-reset screen by resource id in the given source,
 * casts it to the widget type of its field and stores it on the target activity. unbind clears the
 * same six fields to null. The target's fields must be non-private and reachable from this package
 * for these direct assignments, and bind must run before the activity uses any of them.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted field description is what ButterKnife reports when an id
   * is missing from the layout or the cast fails, and bind stops there.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = (TextView) finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = (TextView) finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_new_password, "field 'tv_new_password'");
    target.tv_new_password = (TextView) finder.castView(view, R.id.tv_new_password, "field 'tv_new_password'");
  }

  /**
   * After this, each of the six fields reads null, so any code that runs later must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.et_mobile = null;
    target.et_code = null;
    target.et_password = null;
    target.tv_next = null;
    target.tv_code = null;
    target.tv_new_password = null;
  }
}
