/*
 * Binds the appointment summary screen's views to MyOrderActivity: five tappable category rows and
 * their five count labels. On unbind it nulls all ten fields, so the activity no longer holds the
 * views.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.ButtonLinearLayout;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id with findRequiredView, which fails with the quoted field
    // description if the id is missing from the layout. castView then casts it to the field's
    // declared type: ButtonLinearLayout for the rows and TextView for the counts.
    view = finder.findRequiredView(source, R.id.layout_today_order, "field 'layout_today_order'");
    target.layout_today_order = finder.castView(view, R.id.layout_today_order, "field 'layout_today_order'");
    view = finder.findRequiredView(source, R.id.layout_tomorrow_order, "field 'layout_tomorrow_order'");
    target.layout_tomorrow_order = finder.castView(view, R.id.layout_tomorrow_order, "field 'layout_tomorrow_order'");
    view = finder.findRequiredView(source, R.id.layout_doc_order, "field 'layout_doc_order'");
    target.layout_doc_order = finder.castView(view, R.id.layout_doc_order, "field 'layout_doc_order'");
    view = finder.findRequiredView(source, R.id.layout_video_order, "field 'layout_video_order'");
    target.layout_video_order = finder.castView(view, R.id.layout_video_order, "field 'layout_video_order'");
    view = finder.findRequiredView(source, R.id.layout_voice_order, "field 'layout_voice_order'");
    target.layout_voice_order = finder.castView(view, R.id.layout_voice_order, "field 'layout_voice_order'");
    // The count labels follow the rows. tv_today_tomorrow holds the tomorrow count, since
    // MyOrderActivity fills it from the tomorrow value.
    view = finder.findRequiredView(source, R.id.tv_today_num, "field 'tv_today_num'");
    target.tv_today_num = finder.castView(view, R.id.tv_today_num, "field 'tv_today_num'");
    view = finder.findRequiredView(source, R.id.tv_today_tomorrow, "field 'tv_today_tomorrow'");
    target.tv_today_tomorrow = finder.castView(view, R.id.tv_today_tomorrow, "field 'tv_today_tomorrow'");
    view = finder.findRequiredView(source, R.id.tv_order_doc, "field 'tv_order_doc'");
    target.tv_order_doc = finder.castView(view, R.id.tv_order_doc, "field 'tv_order_doc'");
    view = finder.findRequiredView(source, R.id.tv_order_video, "field 'tv_order_video'");
    target.tv_order_video = finder.castView(view, R.id.tv_order_video, "field 'tv_order_video'");
    view = finder.findRequiredView(source, R.id.tv_order_voice, "field 'tv_order_voice'");
    target.tv_order_voice = finder.castView(view, R.id.tv_order_voice, "field 'tv_order_voice'");
  }

  /**
   * Clears every field set in bind, one for one. A field added to bind needs a matching null here,
   * or the activity keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.layout_today_order = null;
    target.layout_tomorrow_order = null;
    target.layout_doc_order = null;
    target.layout_video_order = null;
    target.layout_voice_order = null;
    target.tv_today_num = null;
    target.tv_today_tomorrow = null;
    target.tv_order_doc = null;
    target.tv_order_video = null;
    target.tv_order_voice = null;
  }
}
