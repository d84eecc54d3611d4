/*
 * Links the five views of one class row to a MinClassViewHolder. bind finds each required id under
 * the row's source view, casts it to the field's type and assigns it. unbind nulls the same
 * fields.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public  class MinClassFragment$MinClassViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.fragment.MinClassFragment.MinClassViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The cast type comes from the field, so iv must be an ImageView in the row layout.
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_type_tag, "field 'tv_type_tag'");
    target.tv_type_tag = finder.castView(view, R.id.tv_type_tag, "field 'tv_type_tag'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.layout_item, "field 'layout_item'");
    target.layout_item = finder.castView(view, R.id.layout_item, "field 'layout_item'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views.
    target.iv = null;
    target.tv_type_tag = null;
    target.tv_name = null;
    target.tv_time = null;
    target.layout_item = null;
  }
}
