/*
 * Binds the five views of one TestActivity.StateNews row: the picture grid, the likes text, the
 * comment list and the two details layouts. bind finds each as a required view by id and casts it
 * into the field of the same name. A row layout lacking any of them fails with that field's
 * description. unbind nulls all five, so the holder drops its view references.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.wxView.TopicTextView;

public class TestActivity$StateNews$$ViewBinder<T extends com.fenvinex.fitapp.activity.TestActivity.StateNews> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gv_pics'");
    target.gv_pics = finder.castView(view, R.id.gv_pics, "field 'gv_pics'");
    view = finder.findRequiredView(source, R.id.ptv_favour, "field 'ptv_favour'");
    target.ptv_favour = finder.castView(view, R.id.ptv_favour, "field 'ptv_favour'");
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'");
    target.lv_comment = finder.castView(view, R.id.lv_comment, "field 'lv_comment'");
    view = finder.findRequiredView(source, R.id.layout_details_button, "field 'layout_details_button'");
    target.layout_details_button = finder.castView(view, R.id.layout_details_button, "field 'layout_details_button'");
    view = finder.findRequiredView(source, R.id.layout_details, "field 'layout_details'");
    target.layout_details = finder.castView(view, R.id.layout_details, "field 'layout_details'");
  }

  @Override public void unbind(T target) {
    target.gv_pics = null;
    target.ptv_favour = null;
    target.lv_comment = null;
    target.layout_details_button = null;
    target.layout_details = null;
  }
}
