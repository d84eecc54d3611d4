/*
 * Looks up the iv_head image view for an AddFriendDialog and clears it again on unbind. It extends
 * the NormalDialog binder, so the inherited dialog views are bound, and later cleared, before this
 * field.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddFriendDialog$$ViewBinder<T extends AddFriendDialog> extends NormalDialog$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.iv_head = null;
  }
}
