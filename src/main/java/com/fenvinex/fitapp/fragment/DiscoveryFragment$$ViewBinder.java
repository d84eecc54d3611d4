/*
 * Attaches DiscoveryFragment's twelve entry views to a layout. eleven are ButtonLinearLayout cells
 * and one, fit_assessment, is an ImageView. bind finds each view by resource id in the source,
 * checks that it exists and casts it to the type of the matching field. unbind clears every one of
 * those fields. The field names and ids must stay in step with the @Bind declarations in
 * DiscoveryFragment and with the fragment_discovery layout, or a lookup fails as soon as the
 * fragment binds.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.ButtonLinearLayout;

public class DiscoveryFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife throws if the id is missing from the source, and the quoted field name appears
    // in that error's message.
    view = (View) finder.findRequiredView(source, R.id.bl_hospital, "field 'bl_hospital'");
    target.bl_hospital = (ButtonLinearLayout) finder.castView(view, R.id.bl_hospital, "field 'bl_hospital'");
    view = (View) finder.findRequiredView(source, R.id.bl_my_order, "field 'bl_my_order'");
    target.bl_my_order = (ButtonLinearLayout) finder.castView(view, R.id.bl_my_order, "field 'bl_my_order'");
    view = (View) finder.findRequiredView(source, R.id.bl_bmi_test, "field 'bl_bmi_test'");
    target.bl_bmi_test = (ButtonLinearLayout) finder.castView(view, R.id.bl_bmi_test, "field 'bl_bmi_test'");
    view = (View) finder.findRequiredView(source, R.id.bl_story, "field 'bl_story'");
    target.bl_story = (ButtonLinearLayout) finder.castView(view, R.id.bl_story, "field 'bl_story'");
    view = (View) finder.findRequiredView(source, R.id.bl_min_class, "field 'bl_min_class'");
    target.bl_min_class = (ButtonLinearLayout) finder.castView(view, R.id.bl_min_class, "field 'bl_min_class'");
    view = (View) finder.findRequiredView(source, R.id.bl_action_center, "field 'bl_action_center'");
    target.bl_action_center = (ButtonLinearLayout) finder.castView(view, R.id.bl_action_center, "field 'bl_action_center'");
    view = (View) finder.findRequiredView(source, R.id.bl_health_cyclopedia, "field 'bl_health_cyclopedia'");
    target.bl_health_cyclopedia = (ButtonLinearLayout) finder.castView(view, R.id.bl_health_cyclopedia, "field 'bl_health_cyclopedia'");
    view = (View) finder.findRequiredView(source, R.id.bl_news, "field 'bl_news'");
    target.bl_news = (ButtonLinearLayout) finder.castView(view, R.id.bl_news, "field 'bl_news'");
    view = (View) finder.findRequiredView(source, R.id.shuoshuo, "field 'shuoshuo'");
    target.shuoshuo = (ButtonLinearLayout) finder.castView(view, R.id.shuoshuo, "field 'shuoshuo'");
    // This is the only target cast to ImageView. The castView check fails if the layout declares a
    // different view type under this id.
    view = (View) finder.findRequiredView(source, R.id.fit_assessment, "field 'fit_assessment'");
    target.fit_assessment = (ImageView) finder.castView(view, R.id.fit_assessment, "field 'fit_assessment'");
    view = (View) finder.findRequiredView(source, R.id.bl_fit_circle, "field 'bl_fit_circle'");
    target.bl_fit_circle = (ButtonLinearLayout) finder.castView(view, R.id.bl_fit_circle, "field 'bl_fit_circle'");
    view = (View) finder.findRequiredView(source, R.id.bl_health_circle, "field 'bl_health_circle'");
    target.bl_health_circle = (ButtonLinearLayout) finder.castView(view, R.id.bl_health_circle, "field 'bl_health_circle'");
  }

  /**
   * Clears all twelve fields, in the same set that bind fills, so the fragment drops its view
   * references once the layout is gone.
   */
  @Override public void unbind(T target) {
    target.bl_hospital = null;
    target.bl_my_order = null;
    target.bl_bmi_test = null;
    target.bl_story = null;
    target.bl_min_class = null;
    target.bl_action_center = null;
    target.bl_health_cyclopedia = null;
    target.bl_news = null;
    target.shuoshuo = null;
    target.fit_assessment = null;
    target.bl_fit_circle = null;
    target.bl_health_circle = null;
  }
}
