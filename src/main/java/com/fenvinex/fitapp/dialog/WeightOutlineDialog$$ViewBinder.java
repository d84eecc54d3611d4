/*
 * Connects a weight dialog's five view fields to views found by id in the given source, and clears
 * them again. bind looks up each id as a required view and casts it to the field's type, so a
 * layout that lacks any of these ids fails at bind time. unbind nulls all five fields so the
 * dialog stops holding the views.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightOutlineDialog$$ViewBinder<T extends WeightOutlineDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'et_weight'");
    target.et_weight = finder.castView(view, R.id.et_weight, "field 'et_weight'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_msg = null;
    target.tv_cancel = null;
    target.tv_ok = null;
    target.et_weight = null;
  }
}
