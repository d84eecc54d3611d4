/*
 * Binds the nine views of one alarm list row to an AlarmViewHolder by id, and nulls them on
 * unbind. The source is the inflated row, not the activity. Every lookup is required, so a row
 * layout missing any id fails when the holder is bound. castView converts each found View to the
 * field's declared type, such as Switch or RelativeLayout.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AlarmBaseActivity$AlarmViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.AlarmBaseActivity.AlarmViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.switch_alarm, "field 'switch_alarm'");
    target.switch_alarm = finder.castView(view, R.id.switch_alarm, "field 'switch_alarm'");
    // The source here is the row view, so layout_btn resolves to the row's RelativeLayout, not the
    // activity's FrameLayout that shares the same id.
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layout_btn'");
    target.layout_btn = finder.castView(view, R.id.layout_btn, "field 'layout_btn'");
    view = finder.findRequiredView(source, R.id.iv_alarm_pic, "field 'iv_alarm_pic'");
    target.iv_alarm_pic = finder.castView(view, R.id.iv_alarm_pic, "field 'iv_alarm_pic'");
    view = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.view_top = finder.castView(view, R.id.view_top, "field 'view_top'");
    view = finder.findRequiredView(source, R.id.layout_pic, "field 'layout_pic'");
    target.layout_pic = finder.castView(view, R.id.layout_pic, "field 'layout_pic'");
    view = finder.findRequiredView(source, R.id.layout_bg, "field 'layout_bg'");
    target.layout_bg = finder.castView(view, R.id.layout_bg, "field 'layout_bg'");
  }

  /**
   * Releasing these references lets a discarded row's views be collected.
   */
  @Override public void unbind(T target) {

    target.tv_time = null;
    target.tv_type = null;
    target.tv_content = null;
    target.switch_alarm = null;
    target.layout_btn = null;
    target.iv_alarm_pic = null;
    target.view_top = null;
    target.layout_pic = null;
    target.layout_bg = null;
  }
}
