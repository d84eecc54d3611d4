/*
 * Binds the avatar image and the name text of one member grid cell to the holder's fields, and
 * clears them on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenvinex.fitapp.R;

public class GroupInfoActivity$MemberViewHolder$$ViewBinder<T extends GroupInfoActivity.MemberViewHolder> implements ViewBinder<T> {
  /**
   * Both ids must exist in the cell layout, otherwise findRequiredView fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Drops both view references.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
  }
}
