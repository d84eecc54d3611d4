/*
 * ButterKnife binder for IntegrationActivity that extends the RecylerActivity binder. bind lets
 * the parent assign its views first, then looks up five required text views and two required
 * linear layouts by id and casts each onto the activity's field of the same name. unbind reverses
 * this, with the parent going first.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class IntegrationActivity$$ViewBinder<T extends IntegrationActivity> extends RecylerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so inherited fields are set before this class's own. A missing
    // required id throws and stops binding at that field.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tv_integration, "field 'tv_integration'");
    // This tv_integration is the activity's total-points label; the row holder has its own field
    // with the same name, bound by a separate binder.
    target.tv_integration = finder.castView(view, R.id.tv_integration, "field 'tv_integration'");
    view = finder.findRequiredView(source, R.id.tv_sign_in_integration, "field 'tv_sign_in_integration'");
    target.tv_sign_in_integration = finder.castView(view, R.id.tv_sign_in_integration, "field 'tv_sign_in_integration'");
    view = finder.findRequiredView(source, R.id.tv_shopping_integration, "field 'tv_shopping_integration'");
    target.tv_shopping_integration = finder.castView(view, R.id.tv_shopping_integration, "field 'tv_shopping_integration'");
    view = finder.findRequiredView(source, R.id.tv_invite_integration, "field 'tv_invite_integration'");
    target.tv_invite_integration = finder.castView(view, R.id.tv_invite_integration, "field 'tv_invite_integration'");
    view = finder.findRequiredView(source, R.id.tv_share_integration, "field 'tv_share_integration'");
    target.tv_share_integration = finder.castView(view, R.id.tv_share_integration, "field 'tv_share_integration'");
    view = finder.findRequiredView(source, R.id.layout_shopping_integration, "field 'layout_shopping_integration'");
    target.layout_shopping_integration = finder.castView(view, R.id.layout_shopping_integration, "field 'layout_shopping_integration'");
    view = finder.findRequiredView(source, R.id.layout_invite_integration, "field 'layout_invite_integration'");
    target.layout_invite_integration = finder.castView(view, R.id.layout_invite_integration, "field 'layout_invite_integration'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tv_integration = null;
    target.tv_sign_in_integration = null;
    target.tv_shopping_integration = null;
    target.tv_invite_integration = null;
    target.tv_share_integration = null;
    target.layout_shopping_integration = null;
    target.layout_invite_integration = null;
  }
}
