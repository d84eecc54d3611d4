/*
 * Binds the five views of one success-case list row into a SuccessCaseListHolder and nulls them on
 * unbind. Each id is resolved under the row view passed as source, so all five ids must exist in
 * the row layout the holder is inflated from, and unbind clears exactly the fields bind set.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ClockFragment$SuccessCaseListHolder$$ViewBinder<T extends ClockFragment.SuccessCaseListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // iv_img and weightloss_caseone are the fields setData uses for the case image and the
    // clickable area of the row.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.weightloss_caseone, "field 'weightloss_caseone'");
    target.weightloss_caseone = finder.castView(view, R.id.weightloss_caseone, "field 'weightloss_caseone'");
  }

  @Override public void unbind(T target) {
    target.iv_img = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_content = null;
    target.weightloss_caseone = null;
  }
}
