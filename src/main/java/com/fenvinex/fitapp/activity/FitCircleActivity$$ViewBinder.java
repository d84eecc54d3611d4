/*
 * Binds the sticky filter bar of the community list screen. The parent binder first wires the
 * inherited list views, then this looks up the filter container and its two tabs and stores them
 * in the activity's fields. Unbind clears them after the parent's cleanup.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class FitCircleActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.FitCircleActivity> extends com.fenvinex.fitapp.activity.RecylerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks the id, so the activity layout must contain all
    // three views.
    view = finder.findRequiredView(source, R.id.layout_filte, "field 'layout_filte'");
    target.layout_filte = finder.castView(view, R.id.layout_filte, "field 'layout_filte'");
    view = finder.findRequiredView(source, R.id.tv_best, "field 'tv_best'");
    target.tv_best = finder.castView(view, R.id.tv_best, "field 'tv_best'");
    view = finder.findRequiredView(source, R.id.tv_new, "field 'tv_new'");
    target.tv_new = finder.castView(view, R.id.tv_new, "field 'tv_new'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.layout_filte = null;
    target.tv_best = null;
    target.tv_new = null;
  }
}
