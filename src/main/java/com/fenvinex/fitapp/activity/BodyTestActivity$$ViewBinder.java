/*
 * Binds the activity's two buttons and its text view to their layout views by id, and clears the
 * same three fields on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BodyTestActivity$$ViewBinder<T extends BodyTestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.bv_body_test, "field 'bv_body_test'");
    target.bv_body_test = finder.castView(view, R.id.bv_body_test, "field 'bv_body_test'");
    view = finder.findRequiredView(source, R.id.tv_body_test, "field 'tv_body_test'");
    target.tv_body_test = finder.castView(view, R.id.tv_body_test, "field 'tv_body_test'");
    view = finder.findRequiredView(source, R.id.bv_body_test_stop, "field 'bv_body_test_stop'");
    target.bv_body_test_stop = finder.castView(view, R.id.bv_body_test_stop, "field 'bv_body_test_stop'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references.
    target.bv_body_test = null;
    target.tv_body_test = null;
    target.bv_body_test_stop = null;
  }
}
