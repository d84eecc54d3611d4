/*
 * Finds the banner view for BlecourseFragment by id and casts it to Banner on bind, and clears the
 * field on unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;
import com.youth.banner.Banner;

public class BlecourseFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BlecourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blecourse_banner, "field 'blecourse_banner'");
    // An explicit type argument makes castView return a Banner, so a layout whose view with this
    // id is not a Banner fails here.
    target.blecourse_banner = finder.<Banner>castView(view, R.id.blecourse_banner, "field 'blecourse_banner'");
  }

  @Override
  public void unbind(T target) {
    target.blecourse_banner = null;
  }
}
