/*
 * Fills EditTextDialog's four view fields from the inflated layout and clears them again. bind
 * looks each id up in source through ButterKnife's required-view lookup, which fails when an id is
 * missing, then casts the view to the field's type; unbind sets every field back to null.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;

import com.fenvinex.fitapp.R;

public class EditTextDialog$$ViewBinder<T extends com.fenvinex.fitapp.dialog.EditTextDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.et_return, "field 'et_return'");
    target.et_return = finder.castView(view, R.id.et_return, "field 'et_return'");
  }

  /**
   * After this call the dialog's setters would dereference null views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_cancel = null;
    target.tv_ok = null;
    target.et_return = null;
  }
}
