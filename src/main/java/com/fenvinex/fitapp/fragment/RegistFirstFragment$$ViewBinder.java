/*
 * Fills RegistFirstFragment's eight view fields from the inflated registration layout and clears
 * them again on unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class RegistFirstFragment$$ViewBinder<T extends RegistFirstFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found as a required view and then cast to the field's declared type. A missing
   * id or a view of the wrong class therefore fails here, with the quoted field name in the error,
   * rather than later at first use.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.tv_treaty, "field 'tv_treaty'");
    target.tv_treaty = finder.castView(view, R.id.tv_treaty, "field 'tv_treaty'");
    view = finder.findRequiredView(source, R.id.tv_policy, "field 'tv_policy'");
    target.tv_policy = finder.castView(view, R.id.tv_policy, "field 'tv_policy'");
    view = finder.findRequiredView(source, R.id.tv_no_text, "field 'tv_no_text'");
    target.tv_no_text = finder.castView(view, R.id.tv_no_text, "field 'tv_no_text'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
  }

  /**
   * After unbind every field is null, so the fragment's listeners must not touch these views until
   * bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.et_mobile = null;
    target.et_code = null;
    target.tv_next = null;
    target.tv_code = null;
    target.tv_treaty = null;
    target.tv_policy = null;
    target.tv_no_text = null;
    target.cb_check = null;
  }
}
