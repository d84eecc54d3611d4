/*
 * Connects the weight-loss plan screen's fields to the views in its layout. bind looks up each of
 * the 25 ids in source through the ButterKnife finder, casts each view to the declared field type
 * and stores it on the target. unbind clears the same 25 fields. Both methods must list the same
 * fields, so any field added to or removed from LoseWeightMemberActivity's @Bind set has to be
 * reflected in both. The activity reads these fields right after its super.onCreate call, so
 * binding must be complete by then.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoseWeightMemberActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.LoseWeightMemberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and the finder decides how to search it, for
   * example through an activity or a view. target receives every lookup result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is absent
    // from source. Every one of these 25 views must therefore exist in the layout, since no lookup
    // here is optional.
    view = finder.findRequiredView(source, R.id.layout_eat_plan, "field 'layout_eat_plan'");
    // castView converts to the field's declared type, inferred from the assignment. A view of the
    // wrong class raises an error with the same description instead of a silent mismatch.
    target.layout_eat_plan = finder.castView(view, R.id.layout_eat_plan, "field 'layout_eat_plan'");
    view = finder.findRequiredView(source, R.id.layout_eat_content, "field 'layout_eat_content'");
    target.layout_eat_content = finder.castView(view, R.id.layout_eat_content, "field 'layout_eat_content'");
    view = finder.findRequiredView(source, R.id.layout_eat_advice, "field 'layout_eat_advice'");
    target.layout_eat_advice = finder.castView(view, R.id.layout_eat_advice, "field 'layout_eat_advice'");
    view = finder.findRequiredView(source, R.id.layout_advice_content, "field 'layout_advice_content'");
    target.layout_advice_content = finder.castView(view, R.id.layout_advice_content, "field 'layout_advice_content'");
    view = finder.findRequiredView(source, R.id.layout_motion_plan, "field 'layout_motion_plan'");
    target.layout_motion_plan = finder.castView(view, R.id.layout_motion_plan, "field 'layout_motion_plan'");
    view = finder.findRequiredView(source, R.id.layout_motion_content, "field 'layout_motion_content'");
    target.layout_motion_content = finder.castView(view, R.id.layout_motion_content, "field 'layout_motion_content'");
    view = finder.findRequiredView(source, R.id.layout_interaction, "field 'layout_interaction'");
    target.layout_interaction = finder.castView(view, R.id.layout_interaction, "field 'layout_interaction'");
    view = finder.findRequiredView(source, R.id.layout_interaction_content, "field 'layout_interaction_content'");
    target.layout_interaction_content = finder.castView(view, R.id.layout_interaction_content, "field 'layout_interaction_content'");
    view = finder.findRequiredView(source, R.id.layout_other, "field 'layout_other'");
    target.layout_other = finder.castView(view, R.id.layout_other, "field 'layout_other'");
    view = finder.findRequiredView(source, R.id.layout_other_content, "field 'layout_other_content'");
    target.layout_other_content = finder.castView(view, R.id.layout_other_content, "field 'layout_other_content'");
    view = finder.findRequiredView(source, R.id.iv_arrow_eat, "field 'iv_arrow_eat'");
    target.iv_arrow_eat = finder.castView(view, R.id.iv_arrow_eat, "field 'iv_arrow_eat'");
    view = finder.findRequiredView(source, R.id.iv_arrow_advice, "field 'iv_arrow_advice'");
    target.iv_arrow_advice = finder.castView(view, R.id.iv_arrow_advice, "field 'iv_arrow_advice'");
    view = finder.findRequiredView(source, R.id.iv_arrow_motion, "field 'iv_arrow_motion'");
    target.iv_arrow_motion = finder.castView(view, R.id.iv_arrow_motion, "field 'iv_arrow_motion'");
    view = finder.findRequiredView(source, R.id.iv_arrow_interaction, "field 'iv_arrow_interaction'");
    target.iv_arrow_interaction = finder.castView(view, R.id.iv_arrow_interaction, "field 'iv_arrow_interaction'");
    view = finder.findRequiredView(source, R.id.iv_arrow_other, "field 'iv_arrow_other'");
    target.iv_arrow_other = finder.castView(view, R.id.iv_arrow_other, "field 'iv_arrow_other'");
    view = finder.findRequiredView(source, R.id.lv_eat_advice, "field 'lv_eat_advice'");
    target.lv_eat_advice = finder.castView(view, R.id.lv_eat_advice, "field 'lv_eat_advice'");
    view = finder.findRequiredView(source, R.id.lv_eat_plan, "field 'lv_eat_plan'");
    target.lv_eat_plan = finder.castView(view, R.id.lv_eat_plan, "field 'lv_eat_plan'");
    view = finder.findRequiredView(source, R.id.lv_motion_plan, "field 'lv_motion_plan'");
    target.lv_motion_plan = finder.castView(view, R.id.lv_motion_plan, "field 'lv_motion_plan'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'");
    target.tv_other = finder.castView(view, R.id.tv_other, "field 'tv_other'");
    view = finder.findRequiredView(source, R.id.tv_suggest, "field 'tv_suggest'");
    target.tv_suggest = finder.castView(view, R.id.tv_suggest, "field 'tv_suggest'");
    view = finder.findRequiredView(source, R.id.lv_interaction_plan, "field 'lv_interaction_plan'");
    target.lv_interaction_plan = finder.castView(view, R.id.lv_interaction_plan, "field 'lv_interaction_plan'");
    // This is the scroll container that the activity's onClick scrolls to the bottom after opening
    // one of the lower sections.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_tag_weight, "field 'tv_tag_weight'");
    target.tv_tag_weight = finder.castView(view, R.id.tv_tag_weight, "field 'tv_tag_weight'");
    // The cast follows the field's declared TextView type, not the id, so the layout element only
    // has to be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.et_kcal_control, "field 'et_kcal_control'");
    target.et_kcal_control = finder.castView(view, R.id.et_kcal_control, "field 'et_kcal_control'");
    view = finder.findRequiredView(source, R.id.tv_dietArrangementsother, "field 'tv_dietArrangementsother'");
    target.tv_dietArrangementsother = finder.castView(view, R.id.tv_dietArrangementsother, "field 'tv_dietArrangementsother'");
  }

  /**
   * Nulling every field drops the target's references to the views, so the activity stops holding
   * the layout after unbinding. Code that touches these fields afterwards gets null.
   */
  @Override public void unbind(T target) {
    target.layout_eat_plan = null;
    target.layout_eat_content = null;
    target.layout_eat_advice = null;
    target.layout_advice_content = null;
    target.layout_motion_plan = null;
    target.layout_motion_content = null;
    target.layout_interaction = null;
    target.layout_interaction_content = null;
    target.layout_other = null;
    target.layout_other_content = null;
    target.iv_arrow_eat = null;
    target.iv_arrow_advice = null;
    target.iv_arrow_motion = null;
    target.iv_arrow_interaction = null;
    target.iv_arrow_other = null;
    target.lv_eat_advice = null;
    target.lv_eat_plan = null;
    target.lv_motion_plan = null;
    target.tv_other = null;
    target.tv_suggest = null;
    target.lv_interaction_plan = null;
    target.scrollview = null;
    target.tv_tag_weight = null;
    target.et_kcal_control = null;
    target.tv_dietArrangementsother = null;
  }
}
