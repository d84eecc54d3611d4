/*
 * Binds the five views of one invite record row (two ImageViews and three TextViews) to a
 * RecordViewHoder, then nulls them in unbind. Each id must be present in the row layout or binding
 * fails with the quoted field description.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class InviteRecordActivity$RecordViewHoder$$ViewBinder<T extends InviteRecordActivity.RecordViewHoder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The castView targets follow the holder's declared field types: iv_first and iv_type are
    // ImageViews, and the other three are TextViews.
    view = finder.findRequiredView(source, R.id.iv_first, "field 'iv_first'");
    target.iv_first = finder.castView(view, R.id.iv_first, "field 'iv_first'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override public void unbind(T target) {
    // Clearing all five fields means updateView must not run on this holder afterwards.
    target.iv_first = null;
    target.tv_num = null;
    target.iv_type = null;
    target.tv_type = null;
    target.tv_date = null;
  }
}
