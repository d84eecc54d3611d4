/*
 * Binds the colour strip, name and content text views of one list row's AddViewHolder from the row
 * view given as source, and nulls the same three fields on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

// Generated code from Butter Knife. Do not modify!
public class AddBaseActivity$AddViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.AddBaseActivity.AddViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All three ids must exist in the row layout that createItemView inflates, since each lookup is
   * required.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tv_color'");
    target.tv_color = finder.castView(view, R.id.tv_color, "field 'tv_color'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_color = null;
    target.tv_name = null;
    target.tv_content = null;
  }
}
