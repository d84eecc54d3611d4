/*
 * Adds SexDialog's radio group and its two buttons to the views bound by NormalDialog's binder,
 * which bind and unbind call first. Each new id goes through the required-view lookup, so the
 * dialog_sex layout must include the parent's views as well as these three.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;

import com.fenvinex.fitapp.R;

public class SexDialog$$ViewBinder<T extends com.fenvinex.fitapp.dialog.SexDialog> extends com.fenvinex.fitapp.dialog.NormalDialog$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_0, "field 'rb_0'");
    target.rb_0 = finder.castView(view, R.id.rb_0, "field 'rb_0'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rg_sex = null;
    target.rb_1 = null;
    target.rb_0 = null;
  }
}
