/*
 * Binds the tv_text label and iv_cancel image of an AllTextDialog to their layout views and nulls
 * both on unbind. It has no parent binder, so only these two fields are covered.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AllTextDialog$$ViewBinder<T extends AllTextDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
    target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
  }

  @Override public void unbind(T target) {
    target.tv_text = null;
    target.iv_cancel = null;
  }
}
