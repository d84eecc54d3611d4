/*
 * Binds the views of ExpertDetailActivity for ButterKnife. bind looks up each of the seven views
 * by its layout id and stores it in the matching field of the activity. unbind sets those same
 * fields back to null. The fields bound here must match, one for one, the @Bind fields declared in
 * the activity.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ExpertDetailActivity$$ViewBinder<T extends ExpertDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent from source, and the quoted description names the
   * field in that error, so a layout missing any of these ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_expert_head, "field 'iv_expert_head'");
    // castView casts the found view to the field's declared type, ImageView or TextView.
    target.iv_expert_head = finder.castView(view, R.id.iv_expert_head, "field 'iv_expert_head'");
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tv_expert_name'");
    target.tv_expert_name = finder.castView(view, R.id.tv_expert_name, "field 'tv_expert_name'");
    view = finder.findRequiredView(source, R.id.tv_expert_position, "field 'tv_expert_position'");
    target.tv_expert_position = finder.castView(view, R.id.tv_expert_position, "field 'tv_expert_position'");
    view = finder.findRequiredView(source, R.id.tv_hospital_address, "field 'tv_hospital_address'");
    target.tv_hospital_address = finder.castView(view, R.id.tv_hospital_address, "field 'tv_hospital_address'");
    view = finder.findRequiredView(source, R.id.tv_expert_synopsis, "field 'tv_expert_synopsis'");
    target.tv_expert_synopsis = finder.castView(view, R.id.tv_expert_synopsis, "field 'tv_expert_synopsis'");
    view = finder.findRequiredView(source, R.id.tv_expert_goodat, "field 'tv_expert_goodat'");
    target.tv_expert_goodat = finder.castView(view, R.id.tv_expert_goodat, "field 'tv_expert_goodat'");
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
    target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
  }

  /**
   * Clears each field bound in bind, so the activity no longer refers to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.iv_expert_head = null;
    target.tv_expert_name = null;
    target.tv_expert_position = null;
    target.tv_hospital_address = null;
    target.tv_expert_synopsis = null;
    target.tv_expert_goodat = null;
    target.tv_order = null;
  }
}
