/*
 * ButterKnife binder for HeatCalculationActivit, layered on the HeatBaseActivity binder. bind
 * first lets the parent assign the two lists, then finds seven required text views by id and casts
 * each onto the matching field. unbind clears those fields after the parent has cleared its own.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class HeatCalculationActivit$$ViewBinder<T extends com.fenvinex.fitapp.activity.HeatCalculationActivit> extends HeatBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first, so lv_food and lv_motion are also set. A missing view in
    // either step throws before any later fields are assigned.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_food_1, "field 'tv_food_1'");
    target.tv_food_1 = finder.castView(view, R.id.tv_food_1, "field 'tv_food_1'");
    view = finder.findRequiredView(source, R.id.tv_sport_1, "field 'tv_sport_1'");
    target.tv_sport_1 = finder.castView(view, R.id.tv_sport_1, "field 'tv_sport_1'");
    view = finder.findRequiredView(source, R.id.tv_metabolic, "field 'tv_metabolic'");
    target.tv_metabolic = finder.castView(view, R.id.tv_metabolic, "field 'tv_metabolic'");
    view = finder.findRequiredView(source, R.id.tv_poor_haet, "field 'tv_poor_haet'");
    target.tv_poor_haet = finder.castView(view, R.id.tv_poor_haet, "field 'tv_poor_haet'");
    view = finder.findRequiredView(source, R.id.tv_add_food, "field 'tv_add_food'");
    target.tv_add_food = finder.castView(view, R.id.tv_add_food, "field 'tv_add_food'");
    view = finder.findRequiredView(source, R.id.tv_add_sport, "field 'tv_add_sport'");
    target.tv_add_sport = finder.castView(view, R.id.tv_add_sport, "field 'tv_add_sport'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tv_summary'");
    target.tv_summary = finder.castView(view, R.id.tv_summary, "field 'tv_summary'");
  }

  @Override public void unbind(T target) {
    // The parent unbind clears the two list fields before this class clears its seven.
    super.unbind(target);
    target.tv_food_1 = null;
    target.tv_sport_1 = null;
    target.tv_metabolic = null;
    target.tv_poor_haet = null;
    target.tv_add_food = null;
    target.tv_add_sport = null;
    target.tv_summary = null;
  }
}
