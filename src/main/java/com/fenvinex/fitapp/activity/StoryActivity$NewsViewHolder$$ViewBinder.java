/*
 * Binds StoryActivity.NewsViewHolder. The parent binder first fills the inherited fields, then the
 * required tv_tag view is found and cast into tv_tag. In unbind, the parent likewise clears its
 * fields before tv_tag is nulled.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class StoryActivity$NewsViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.StoryActivity.NewsViewHolder> extends com.fenvinex.fitapp.activity.NewsBaseActivity$NewsViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_tag = null;
  }
}
