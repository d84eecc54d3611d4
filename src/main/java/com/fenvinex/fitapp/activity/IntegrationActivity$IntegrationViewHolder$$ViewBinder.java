/*
 * ButterKnife binder for the IntegrationViewHolder row. bind finds the required tv_date, tv_name
 * and tv_integration views in the row and assigns them to the holder, and unbind sets all three to
 * null. It is separate from the activity's binder, so the holder's tv_integration is a row view,
 * not the total label.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class IntegrationActivity$IntegrationViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.IntegrationActivity.IntegrationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_integration, "field 'tv_integration'");
    target.tv_integration = finder.castView(view, R.id.tv_integration, "field 'tv_integration'");
  }

  @Override public void unbind(T target) {

    target.tv_date = null;
    target.tv_name = null;
    target.tv_integration = null;
  }
}
