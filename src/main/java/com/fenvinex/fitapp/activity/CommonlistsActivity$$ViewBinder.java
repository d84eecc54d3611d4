/*
 * Binds the knowledge-library screen's tab bar, pager, back button and title text onto
 * CommonlistsActivity by resource id, and nulls the same four fields in unbind. The activity's
 * onCreate uses all four right after this binding, so each id must be present in its layout.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CommonlistsActivity$$ViewBinder<T extends CommonlistsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the layout must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.tl_commonlists, "field 'tl_commonlists'");
    target.tl_commonlists = finder.castView(view, R.id.tl_commonlists, "field 'tl_commonlists'");
    view = finder.findRequiredView(source, R.id.vp_commentlists, "field 'vp_commentlists'");
    target.vp_commentlists = finder.castView(view, R.id.vp_commentlists, "field 'vp_commentlists'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.commonlists_name, "field 'commonlists_name'");
    target.commonlists_name = finder.castView(view, R.id.commonlists_name, "field 'commonlists_name'");
  }

  /**
   * Clears every field that bind set; keep the two lists matched when fields change.
   */
  @Override public void unbind(T target) {
    target.tl_commonlists = null;
    target.vp_commentlists = null;
    target.iv_back = null;
    target.commonlists_name = null;
  }
}
