/*
 * Binds SendMsgDialog's comment input and send button from the inflated layout through
 * ButterKnife's required-view lookup, which fails on a missing id, and sets both fields back to
 * null on unbind.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;

import com.fenvinex.fitapp.R;

public class SendMsgDialog$$ViewBinder<T extends com.fenvinex.fitapp.dialog.SendMsgDialog> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment'");
    target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
    view = finder.findRequiredView(source, R.id.tv_send_msg, "field 'tv_send_msg'");
    target.tv_send_msg = finder.castView(view, R.id.tv_send_msg, "field 'tv_send_msg'");
  }

  @Override public void unbind(T target) {
    target.et_comment = null;
    target.tv_send_msg = null;
  }
}
