/*
 * Looks up the three integration TextViews of InviteIntegrationActivity by resource id and assigns
 * them to its fields, after the parent binder has handled the views the activity inherits from
 * RecylerActivity. unbind reverses this by clearing the same three fields after the parent clears
 * its own.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class InviteIntegrationActivity$$ViewBinder<T extends InviteIntegrationActivity> extends RecylerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the inherited list views are bound before this class adds
    // its own fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_integration, "field 'tv_integration'");
    target.tv_integration = finder.castView(view, R.id.tv_integration, "field 'tv_integration'");
    view = finder.findRequiredView(source, R.id.tv_integration_by_friend, "field 'tv_integration_by_friend'");
    target.tv_integration_by_friend = finder.castView(view, R.id.tv_integration_by_friend, "field 'tv_integration_by_friend'");
    view = finder.findRequiredView(source, R.id.tv_integration_by_friend_shopping, "field 'tv_integration_by_friend_shopping'");
    target.tv_integration_by_friend_shopping = finder.castView(view, R.id.tv_integration_by_friend_shopping, "field 'tv_integration_by_friend_shopping'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields after the parent unbind drops the activity's references to the views.
    target.tv_integration = null;
    target.tv_integration_by_friend = null;
    target.tv_integration_by_friend_shopping = null;
  }
}
