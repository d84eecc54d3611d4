/*
 * Extends NormalDialog's binder so an ExperienceDialog gets the four inherited views plus its
 * start-date label and picker row. bind and unbind call the parent first, then handle the two
 * extra fields; a missing id fails the required-view lookup.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;

import com.fenvinex.fitapp.R;

public class ExperienceDialog$$ViewBinder<T extends com.fenvinex.fitapp.dialog.ExperienceDialog>
    extends com.fenvinex.fitapp.dialog.NormalDialog$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.layout_select_start_time, "field 'layout_select_start_time'");
    target.layout_select_start_time = finder.castView(view, R.id.layout_select_start_time, "field 'layout_select_start_time'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_start_time = null;
    target.layout_select_start_time = null;
  }
}
