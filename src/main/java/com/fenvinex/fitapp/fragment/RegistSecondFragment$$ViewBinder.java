/*
 * Puts the six views of the second registration screen into RegistSecondFragment's fields and
 * clears them again. bind looks up each view by its id in source and casts it to the field's type.
 * unbind sets the same fields back to null, so the fragment must not use these views after unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class RegistSecondFragment$$ViewBinder<T extends RegistSecondFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'et_confirm_password'");
    target.et_confirm_password = finder.castView(view, R.id.et_confirm_password, "field 'et_confirm_password'");
    view = finder.findRequiredView(source, R.id.et_invitation_code, "field 'et_invitation_code'");
    target.et_invitation_code = finder.castView(view, R.id.et_invitation_code, "field 'et_invitation_code'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tv_regist'");
    target.tv_regist = finder.castView(view, R.id.tv_regist, "field 'tv_regist'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.layout_id_wrong, "field 'layout_id_wrong'");
    target.layout_id_wrong = finder.castView(view, R.id.layout_id_wrong, "field 'layout_id_wrong'");
  }

  @Override public void unbind(T target) {
    target.et_password = null;
    target.et_confirm_password = null;
    target.et_invitation_code = null;
    target.tv_regist = null;
    target.tv_mobile = null;
    target.layout_id_wrong = null;
  }
}
