/*
 * Binds the four views of one today-weight list row into a WeightOutlineFragmentViewHolder. bind
 * finds each required id in source and casts it to the holder field's type, throwing an exception
 * that names the field if one is missing. unbind nulls the same four fields.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightOutlineFragment$WeightOutlineFragmentViewHolder$$ViewBinder<T extends WeightOutlineFragment.WeightOutlineFragmentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_weight_icon, "field 'iv_weight_icon'");
    target.iv_weight_icon = finder.castView(view, R.id.iv_weight_icon, "field 'iv_weight_icon'");
    view = finder.findRequiredView(source, R.id.tv_weight_data, "field 'tv_weight_data'");
    target.tv_weight_data = finder.castView(view, R.id.tv_weight_data, "field 'tv_weight_data'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    // btnDelete is cast to a LinearLayout, matching the holder's field type.
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
  }

  @Override
  public void unbind(T target) {
    target.iv_weight_icon = null;
    target.tv_weight_data = null;
    target.tv_weight = null;
    target.btnDelete = null;
  }
}
