/*
 * Connects a StateFilterView to the twelve views it uses. Each view is found by resource id in the
 * source that the ButterKnife Finder is given and is stored in the matching package-visible field.
 * unbind clears those fields again. bind must run before any of these fields are read, and unbind
 * drops the references once the view tree is done with.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

/**
 * The bound on T lets this binder serve StateFilterView and any subclass, since every field it
 * writes is declared on StateFilterView.
 */
public class StateFilterView$$ViewBinder<T extends com.fenvinex.fitapp.fragment.StateFilterView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes bind fail at once if the layout lacks any of these ids, rather than
   * leaving a field null. The quoted string names the field in that failure. castView then checks
   * the found view against the declared type, so an id that points at a TextView where a
   * LinearLayout is expected also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_lose_weight, "field 'layout_lose_weight'");
    target.layout_lose_weight = (LinearLayout) finder.castView(view, R.id.layout_lose_weight, "field 'layout_lose_weight'");
    view = finder.findRequiredView(source, R.id.layout_biochemical_criterion, "field 'layout_biochemical_criterion'");
    target.layout_biochemical_criterion = (LinearLayout) finder.castView(view, R.id.layout_biochemical_criterion, "field 'layout_biochemical_criterion'");
    view = finder.findRequiredView(source, R.id.layout_body_fat, "field 'layout_body_fat'");
    target.layout_body_fat = (LinearLayout) finder.castView(view, R.id.layout_body_fat, "field 'layout_body_fat'");
    view = finder.findRequiredView(source, R.id.layout_heat_calculation, "field 'layout_heat_calculation'");
    target.layout_heat_calculation = (LinearLayout) finder.castView(view, R.id.layout_heat_calculation, "field 'layout_heat_calculation'");
    view = finder.findRequiredView(source, R.id.layout_my_3s, "field 'layout_my_3s'");
    target.layout_my_3s = (LinearLayout) finder.castView(view, R.id.layout_my_3s, "field 'layout_my_3s'");
    view = finder.findRequiredView(source, R.id.layout_day_plan, "field 'layout_day_plan'");
    target.layout_day_plan = (LinearLayout) finder.castView(view, R.id.layout_day_plan, "field 'layout_day_plan'");
    view = finder.findRequiredView(source, R.id.layout_my_return_visit, "field 'layout_my_return_visit'");
    target.layout_my_return_visit = (LinearLayout) finder.castView(view, R.id.layout_my_return_visit, "field 'layout_my_return_visit'");
    view = finder.findRequiredView(source, R.id.layout_bmitest, "field 'layout_bmitest'");
    target.layout_bmitest = (LinearLayout) finder.castView(view, R.id.layout_bmitest, "field 'layout_bmitest'");
    view = finder.findRequiredView(source, R.id.layout_lose_weight_class, "field 'layout_lose_weight_class'");
    target.layout_lose_weight_class = (LinearLayout) finder.castView(view, R.id.layout_lose_weight_class, "field 'layout_lose_weight_class'");
    view = finder.findRequiredView(source, R.id.layout_member_service, "field 'layout_member_service'");
    target.layout_member_service = (LinearLayout) finder.castView(view, R.id.layout_member_service, "field 'layout_member_service'");
    // bg is the only RelativeLayout and tv_expect the only TextView bound here. Every other view
    // is a LinearLayout.
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = (RelativeLayout) finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.tv_expect, "field 'tv_expect'");
    target.tv_expect = (TextView) finder.castView(view, R.id.tv_expect, "field 'tv_expect'");
  }

  /**
   * Sets every field that bind wrote back to null, so the target no longer holds views from the
   * released hierarchy.
   */
  @Override public void unbind(T target) {
    target.layout_lose_weight = null;
    target.layout_biochemical_criterion = null;
    target.layout_body_fat = null;
    target.layout_heat_calculation = null;
    target.layout_my_3s = null;
    target.layout_day_plan = null;
    target.layout_my_return_visit = null;
    target.layout_bmitest = null;
    target.layout_lose_weight_class = null;
    target.layout_member_service = null;
    target.bg = null;
    target.tv_expect = null;
  }
}
