/*
 * Binds the et_search box of DoctorListBaseActivity after the parent binder has bound the recycler
 * fields, and clears it after the parent's fields in unbind. If the layout has no et_search, the
 * lookup throws.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class DoctorListBaseActivity$$ViewBinder<T extends DoctorListBaseActivity> extends RecylerActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.et_search = null;
  }
}
