/*
 * Binds the weightloss_message row of AlarmMemberActivity on top of the parent binder for
 * AlarmBaseActivity. bind runs the parent first, then finds the required view by id and casts it
 * into the field; unbind clears it after the parent.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AlarmMemberActivity$$ViewBinder<T extends AlarmMemberActivity> extends AlarmBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.weightloss_message, "field 'weightloss_message'");
    target.weightloss_message = finder.castView(view, R.id.weightloss_message, "field 'weightloss_message'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.weightloss_message = null;
  }
}
