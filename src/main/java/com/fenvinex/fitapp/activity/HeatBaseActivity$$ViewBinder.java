/*
 * ButterKnife binder for HeatBaseActivity that assigns the required food and motion list views on
 * bind and clears both on unbind. HeatCalculationActivit's binder extends it and calls these
 * first, so the subclass gets both lists bound as well.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class HeatBaseActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.HeatBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.lv_food, "field 'lv_food'");
    target.lv_food = finder.castView(view, R.id.lv_food, "field 'lv_food'");
    view = finder.findRequiredView(source, R.id.lv_motion, "field 'lv_motion'");
    target.lv_motion = finder.castView(view, R.id.lv_motion, "field 'lv_motion'");
  }

  @Override public void unbind(T target) {

    target.lv_food = null;
    target.lv_motion = null;
  }
}
