/*
 * Attaches the invite-code screen's QR image and code text to the iv_code and tv_code fields of
 * MyInviteCodeActivity. It clears both fields again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class MyInviteCodeActivity$$ViewBinder<T extends MyInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_code, "field 'iv_code'");
    target.iv_code = finder.castView(view, R.id.iv_code, "field 'iv_code'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
  }

  @Override public void unbind(T target) {
    target.iv_code = null;
    target.tv_code = null;
  }
}
