/*
 * Binds the text input and the white layout container of AddShuoshuoActivity by resource id, after
 * the parent binder has bound the shared picture-screen views. unbind clears all of them, parent
 * fields first.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddShuoshuoActivity$$ViewBinder<T extends AddShuoshuoActivity> extends AddPicActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the grid and send button exist when AddPicActivity.onCreate uses them.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_context, "field 'et_context'");
    target.et_context = finder.castView(view, R.id.et_context, "field 'et_context'");
    view = finder.findRequiredView(source, R.id.layout_white, "field 'layout_white'");
    target.layout_white = finder.castView(view, R.id.layout_white, "field 'layout_white'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.et_context = null;
    target.layout_white = null;
  }
}
