/*
 * Binds the record ListView of InviteRecordActivity to its lv_record field, and clears it on
 * unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class InviteRecordActivity$$ViewBinder<T extends InviteRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The activity's layout must contain lv_record, or binding fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.lv_record, "field 'lv_record'");
    target.lv_record = finder.castView(view, R.id.lv_record, "field 'lv_record'");
  }

  @Override public void unbind(T target) {
    target.lv_record = null;
  }
}
