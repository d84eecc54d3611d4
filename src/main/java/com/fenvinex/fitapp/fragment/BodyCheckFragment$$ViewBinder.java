/*
 * Binds the record list for the history-record fragment. After the parent binder runs, it finds
 * the list view by id and stores it in the fragment, and unbind clears it after the parent's
 * unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BodyCheckFragment$$ViewBinder<T extends BodyCheckFragment> extends com.fenvinex.fitapp.fragment.BodyCheckBaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id, so the layout must contain
    // it.
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lv_record'");
    target.lv_record = finder.castView(view, R.id.lv_record, "field 'lv_record'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.lv_record = null;
  }
}
