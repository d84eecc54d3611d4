/*
 * Connects the avatar, name, time and notice views of GroupNoticeActivity to its fields by
 * resource id, and clears them on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenvinex.fitapp.R;

public class GroupNoticeActivity$$ViewBinder<T extends GroupNoticeActivity> implements ViewBinder<T> {
  /**
   * All four ids are required; findRequiredView fails if any is missing from the source, and
   * castView converts each view to the field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_group_notice, "field 'tv_group_notice'");
    target.tv_group_notice = finder.castView(view, R.id.tv_group_notice, "field 'tv_group_notice'");
  }

  /**
   * Nulls the four view fields so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_group_notice = null;
  }
}
