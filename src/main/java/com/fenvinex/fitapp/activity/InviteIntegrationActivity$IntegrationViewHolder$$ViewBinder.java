/*
 * Binds the four TextViews of one integration row (name, invite points, shopping points and total)
 * to an IntegrationViewHolder, and clears them in unbind. The row layout must contain all four ids
 * or binding fails with the quoted field name.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class InviteIntegrationActivity$IntegrationViewHolder$$ViewBinder<T extends InviteIntegrationActivity.IntegrationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The source here is the inflated row view passed to the holder, so the lookups search only
    // that row.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tv_invite'");
    target.tv_invite = finder.castView(view, R.id.tv_invite, "field 'tv_invite'");
    view = finder.findRequiredView(source, R.id.tv_shopping, "field 'tv_shopping'");
    target.tv_shopping = finder.castView(view, R.id.tv_shopping, "field 'tv_shopping'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields releases the row's views from the holder; setData must not be called
    // after this.
    target.tv_name = null;
    target.tv_invite = null;
    target.tv_shopping = null;
    target.tv_total = null;
  }
}
