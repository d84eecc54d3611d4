/*
 * Looks up the required list view in the source and assigns it to the fragment's listview field on
 * bind, then clears that field on unbind so the fragment stops holding the view.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class HeatRecordFragment$$ViewBinder<T extends HeatRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
