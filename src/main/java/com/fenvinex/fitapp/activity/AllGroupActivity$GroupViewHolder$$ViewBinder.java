/*
 * Binds the name, title and iv_head views of one group row by id, each required and cast to its
 * field type. unbind nulls all three, so the holder keeps no view references.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AllGroupActivity$GroupViewHolder$$ViewBinder<T extends AllGroupActivity.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");

    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.title = null;
    target.iv_head = null;
  }
}
