/*
 * Binds the sign-in text view for SingInActivity with ButterKnife. bind runs the
 * WeighRecordActivity binder first and then looks up tv_sign_in. unbind lets the parent clear its
 * fields and then nulls this one.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class SingInActivity$$ViewBinder<T extends SingInActivity> extends WeighRecordActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // This view is required: if the layout lacks tv_sign_in, bind fails instead of leaving the
        // field null.
        view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tv_sign_in'");
        target.tv_sign_in = finder.castView(view, R.id.tv_sign_in, "field 'tv_sign_in'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.tv_sign_in = null;
    }
}
