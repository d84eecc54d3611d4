/*
 * Links a MinClassFragment's view fields to its layout through ButterKnife. bind looks up each of
 * the five required ids in the source, casts the view to the field's declared type and stores it
 * on the target. unbind sets the same five fields back to null. The fragment can use these fields
 * only between a bind call and the next unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public  class MinClassFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.MinClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field text is what ButterKnife puts in its error when this id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_type_select, "field 'layout_type_select'");
    target.layout_type_select = finder.castView(view, R.id.layout_type_select, "field 'layout_type_select'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
    target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
    view = finder.findRequiredView(source, R.id.tv_public, "field 'tv_public'");
    target.tv_public = finder.castView(view, R.id.tv_public, "field 'tv_public'");
    view = finder.findRequiredView(source, R.id.tv_secret, "field 'tv_secret'");
    target.tv_secret = finder.castView(view, R.id.tv_secret, "field 'tv_secret'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.layout_type_select = null;
    target.tv_all = null;
    target.tv_public = null;
    target.tv_secret = null;
  }
}
