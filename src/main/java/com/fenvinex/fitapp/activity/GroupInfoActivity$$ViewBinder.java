/*
 * Connects the four view fields of GroupInfoActivity to views looked up by resource id in the
 * given source, and releases them again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.fenvinex.fitapp.R;

public class GroupInfoActivity$$ViewBinder<T extends GroupInfoActivity> implements ViewBinder<T> {
  /**
   * Each field is fetched with findRequiredView, which fails when the id is absent from the
   * layout, and is then cast to the field's declared widget type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_member, "field 'gv_member'");
    target.gv_member = finder.castView(view, R.id.gv_member, "field 'gv_member'");
    view = finder.findRequiredView(source, R.id.tv_group_notice, "field 'tv_group_notice'");
    target.tv_group_notice = finder.castView(view, R.id.tv_group_notice, "field 'tv_group_notice'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear'");
    target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
    view = finder.findRequiredView(source, R.id.switch_hide, "field 'switch_hide'");
    target.switch_hide = finder.castView(view, R.id.switch_hide, "field 'switch_hide'");
  }

  /**
   * Nulls every bound field so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.gv_member = null;
    target.tv_group_notice = null;
    target.tv_clear = null;
    target.switch_hide = null;
  }
}
