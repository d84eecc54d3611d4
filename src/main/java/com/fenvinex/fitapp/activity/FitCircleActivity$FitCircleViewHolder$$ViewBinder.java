/*
 * Wires one post row's seven views into its holder: title, like count, comment count, like icon,
 * banner, the clickable row body and the like button area. Unbind then nulls them all. Each lookup
 * is required, so the row layout must define every id or binding throws.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.ButtonLinearLayout;

public class FitCircleActivity$FitCircleViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.FitCircleActivity.FitCircleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each pair first finds the view by id, then casts it to the declared type of the target
    // field.
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.tv_thumbs, "field 'tv_thumbs'");
    target.tv_thumbs = finder.castView(view, R.id.tv_thumbs, "field 'tv_thumbs'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.iv_thumbs, "field 'iv_thumbs'");
    target.iv_thumbs = finder.castView(view, R.id.iv_thumbs, "field 'iv_thumbs'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'iv_banner'");
    target.iv_banner = finder.castView(view, R.id.iv_banner, "field 'iv_banner'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
    // layout_thumbs is cast to the holder's field type, a ButtonLinearLayout, so the view with
    // this id must be that class or a subclass.
    view = finder.findRequiredView(source, R.id.layout_thumbs, "field 'layout_thumbs'");
    target.layout_thumbs = finder.castView(view, R.id.layout_thumbs, "field 'layout_thumbs'");
  }

  @Override public void unbind(T target) {

    target.tv_text = null;
    target.tv_thumbs = null;
    target.tv_comment = null;
    target.iv_thumbs = null;
    target.iv_banner = null;
    target.layout_item = null;
    target.layout_thumbs = null;
  }
}
