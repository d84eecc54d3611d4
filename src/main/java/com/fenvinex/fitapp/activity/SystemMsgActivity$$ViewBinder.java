/*
 * Binds SystemMsgActivity's views. bind finds each required view by id and casts it into its
 * field: the two tab labels, their two red-dot images and the pager, whose field viewPager takes
 * id vp. A missing required view makes the lookup fail with the given field description. unbind
 * sets all five fields back to null, so the activity no longer holds them.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class SystemMsgActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.SystemMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_msg, "field 'tv_my_msg'");
    target.tv_my_msg = finder.castView(view, R.id.tv_my_msg, "field 'tv_my_msg'");
    view = finder.findRequiredView(source, R.id.tv_system_msg, "field 'tv_system_msg'");
    target.tv_system_msg = finder.castView(view, R.id.tv_system_msg, "field 'tv_system_msg'");
    view = finder.findRequiredView(source, R.id.iv_my_msg_red, "field 'iv_my_msg_red'");
    target.iv_my_msg_red = finder.castView(view, R.id.iv_my_msg_red, "field 'iv_my_msg_red'");
    view = finder.findRequiredView(source, R.id.iv_system_msg_red, "field 'iv_system_msg_red'");
    target.iv_system_msg_red = finder.castView(view, R.id.iv_system_msg_red, "field 'iv_system_msg_red'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tv_my_msg = null;
    target.tv_system_msg = null;
    target.iv_my_msg_red = null;
    target.iv_system_msg_red = null;
    target.viewPager = null;
  }
}
