/*
 * Binds the login TabLayout and the ViewPager of LoginActivity to its fields, and nulls both on
 * unbind. The layout must contain both ids.
 */
package com.fenvinex.fitapp.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // onCreate in LoginActivity uses both fields through setFragment, so they must be bound by
    // then.
    view = finder.findRequiredView(source, R.id.login_tablayout, "field 'login_tablayout'");
    target.login_tablayout = finder.castView(view, R.id.login_tablayout, "field 'login_tablayout'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.login_tablayout = null;
    target.vp = null;
  }
}
