/*
 * Connects the experience trigger text and the weight-loss message panel of ExperienceActivity to
 * its layout, and clears them in unbind. Both lookups are required, so a missing id or a view of
 * the wrong type throws and names the field.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ExperienceActivity$$ViewBinder<T extends ExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tv_experience'");
    target.tv_experience = finder.castView(view, R.id.tv_experience, "field 'tv_experience'");
    view = finder.findRequiredView(source, R.id.weightloss_message, "field 'weightloss_message'");
    target.weightloss_message = finder.castView(view, R.id.weightloss_message, "field 'weightloss_message'");
  }

  @Override public void unbind(T target) {
    target.tv_experience = null;
    target.weightloss_message = null;
  }
}
