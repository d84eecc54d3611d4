/*
 * Binds the lv_group list view of AllGroupActivity by id, failing if the layout lacks it; unbind
 * sets the field back to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AllGroupActivity$$ViewBinder<T extends AllGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.lv_group, "field 'lv_group'");
    target.lv_group = finder.castView(view, R.id.lv_group, "field 'lv_group'");
  }

  @Override public void unbind(T target) {
    target.lv_group = null;
  }
}
