/*
 * Connects LoseWeightActivity's plan list and membership text view to their layout views by id,
 * and nulls both on unbind. findRequiredView fails if either id is missing from the layout.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoseWeightActivity$$ViewBinder<T extends LoseWeightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.tv_be_menber, "field 'tv_be_menber'");
    target.tv_be_menber = finder.castView(view, R.id.tv_be_menber, "field 'tv_be_menber'");
  }

  /**
   * Clearing both fields stops the activity from holding its views once unbound.
   */
  @Override public void unbind(T target) {
    target.listview = null;
    target.tv_be_menber = null;
  }
}
