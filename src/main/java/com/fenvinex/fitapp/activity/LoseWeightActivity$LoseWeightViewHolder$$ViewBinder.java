/*
 * Fills a plan row holder's title and body text views from the row view given as source, and nulls
 * them on unbind; the row layout must contain both ids or binding fails.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoseWeightActivity$LoseWeightViewHolder$$ViewBinder<T extends LoseWeightActivity.LoseWeightViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'tv_context'");
    target.tv_context = finder.castView(view, R.id.tv_context, "field 'tv_context'");
  }

  /**
   * Drops the holder's references to the views of the row it was bound to.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_context = null;
  }
}
