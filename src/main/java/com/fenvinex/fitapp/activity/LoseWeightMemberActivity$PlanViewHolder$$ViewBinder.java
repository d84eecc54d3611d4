/*
 * Assigns PlanViewHolder's two text views from a row view: bind requires tv_key and tv_value to
 * exist in the item_plan row, and unbind sets both back to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoseWeightMemberActivity$PlanViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.LoseWeightMemberActivity.PlanViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_key, "field 'tv_key'");
    target.tv_key = finder.castView(view, R.id.tv_key, "field 'tv_key'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
  }

  /**
   * After this call the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_key = null;
    target.tv_value = null;
  }
}
