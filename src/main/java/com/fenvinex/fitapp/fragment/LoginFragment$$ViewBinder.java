/*
 * Wires the views of a LoginFragment's inflated layout into its fields and releases them again,
 * through ButterKnife's ViewBinder contract. bind looks up each of nine views by resource id in
 * the given source and assigns it, cast to the field's declared type, and unbind clears the same
 * nine fields. bind has to run after the layout exists and before the fragment reads any of these
 * fields.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Reused for every lookup; only the fields keep the results.
    View view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");

    view = finder.findRequiredView(source, R.id.iv_monile_clear, "field 'iv_monile_clear'");
    target.iv_monile_clear = finder.castView(view, R.id.iv_monile_clear, "field 'iv_monile_clear'");

    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");

    view = finder.findRequiredView(source, R.id.iv_password_clear, "field 'iv_password_clear'");
    target.iv_password_clear = finder.castView(view, R.id.iv_password_clear, "field 'iv_password_clear'");

    view = finder.findRequiredView(source, R.id.tv_login, "field 'tv_login'");
    target.tv_login = finder.castView(view, R.id.tv_login, "field 'tv_login'");

    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'");

    view = finder.findRequiredView(source, R.id.tv_be_3shi, "field 'tv_be_3shi'");
    target.tv_be_3shi = finder.castView(view, R.id.tv_be_3shi, "field 'tv_be_3shi'");

    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");

    view = finder.findRequiredView(source, R.id.cb_rember_password, "field 'cb_rember_password'");
    target.cb_rember_password = finder.castView(view, R.id.cb_rember_password, "field 'cb_rember_password'");
  }

  @Override
  public void unbind(T target) {
    target.et_mobile = null;
    target.iv_monile_clear = null;
    target.et_password = null;
    target.iv_password_clear = null;
    target.tv_login = null;
    target.tv_regist = null;
    target.tv_be_3shi = null;
    target.tv_forget_password = null;
    target.cb_rember_password = null;
  }
}
