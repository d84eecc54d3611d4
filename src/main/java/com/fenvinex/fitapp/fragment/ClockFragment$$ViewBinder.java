/*
 * Connects ClockFragment's nine view fields to their layout views and clears them again. bind
 * looks up each id under source through the finder, whose required lookup fails when the view is
 * absent, then casts it to the field's type. unbind sets the same nine fields to null, so the
 * fragment keeps no view references after its view is released. Every field set in bind is cleared
 * in unbind, so a field added to one list needs the matching entry in the other.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ClockFragment$$ViewBinder<T extends ClockFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is only the description used in the error message when the view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.weightloss_banner, "field 'weightloss_banner'");
    target.weightloss_banner = finder.castView(view, R.id.weightloss_banner, "field 'weightloss_banner'");
    view = finder.findRequiredView(source, R.id.weightloss_thirddivision, "field 'weightloss_thirddivision'");
    target.weightloss_thirddivision = finder.castView(view, R.id.weightloss_thirddivision, "field 'weightloss_thirddivision'");
    view = finder.findRequiredView(source, R.id.weightloss_questionnaire, "field 'weightloss_questionnaire'");
    target.weightloss_questionnaire = finder.castView(view, R.id.weightloss_questionnaire, "field 'weightloss_questionnaire'");
    view = finder.findRequiredView(source, R.id.weightloss_scheme, "field 'weightloss_scheme'");
    target.weightloss_scheme = finder.castView(view, R.id.weightloss_scheme, "field 'weightloss_scheme'");
    view = finder.findRequiredView(source, R.id.weightloss_detection, "field 'weightloss_detection'");
    target.weightloss_detection = finder.castView(view, R.id.weightloss_detection, "field 'weightloss_detection'");
    view = finder.findRequiredView(source, R.id.weightloss_returnvisit, "field 'weightloss_returnvisit'");
    target.weightloss_returnvisit = finder.castView(view, R.id.weightloss_returnvisit, "field 'weightloss_returnvisit'");
    view = finder.findRequiredView(source, R.id.weightloss_lesson, "field 'weightloss_lesson'");
    target.weightloss_lesson = finder.castView(view, R.id.weightloss_lesson, "field 'weightloss_lesson'");
    view = finder.findRequiredView(source, R.id.weightloss_more, "field 'weightloss_more'");
    target.weightloss_more = finder.castView(view, R.id.weightloss_more, "field 'weightloss_more'");
    view = finder.findRequiredView(source, R.id.rv_clock, "field 'rv_clock'");
    target.rv_clock = finder.castView(view, R.id.rv_clock, "field 'rv_clock'");
  }

  /**
   * After this runs, the fragment's view fields are null until bind runs again, so any use of them
   * in between would fail.
   */
  @Override public void unbind(T target) {
    target.weightloss_banner = null;
    target.weightloss_thirddivision = null;
    target.weightloss_questionnaire = null;
    target.weightloss_scheme = null;
    target.weightloss_detection = null;
    target.weightloss_returnvisit = null;
    target.weightloss_lesson = null;
    target.weightloss_more = null;
    target.rv_clock = null;
  }
}
