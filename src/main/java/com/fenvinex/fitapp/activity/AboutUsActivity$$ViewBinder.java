/*
 * Injects the about-us text view into an AboutUsActivity. bind looks up R.id.tv_about_us in the
 * source and assigns it to the field, and findRequiredView fails with the given field description
 * when the view is missing. unbind clears the reference.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about_us, "field 'tv_about_us'");
    target.tv_about_us = finder.castView(view, R.id.tv_about_us, "field 'tv_about_us'");
  }

  @Override public void unbind(T target) {
    target.tv_about_us = null;
  }
}
