/*
 * Looks up the feedback input and submit button by id into OpinionActivity's fields, failing if
 * either is missing, and nulls both on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class OpinionActivity$$ViewBinder<T extends OpinionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_opinion, "field 'et_opinion'");
        target.et_opinion = finder.castView(view, R.id.et_opinion, "field 'et_opinion'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
        target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    }

    @Override public void unbind(T target) {
        // Clearing the fields lets the activity stop referencing its views once unbound.
        target.et_opinion = null;
        target.tv_submit = null;
    }
}
