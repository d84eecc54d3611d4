/*
 * Binds the screen's tv_integration text view into the activity after the parent binder has bound
 * the inherited fields, and nulls it on unbind. A missing id fails with the field's name.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ShoppingIntegrationActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.ShoppingIntegrationActivity> extends com.fenvinex.fitapp.activity.RecylerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_integration, "field 'tv_integration'");
    target.tv_integration = finder.castView(view, R.id.tv_integration, "field 'tv_integration'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_integration = null;
  }
}
