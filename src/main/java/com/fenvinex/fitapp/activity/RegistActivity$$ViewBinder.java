/*
 * Puts the registration pager into RegistActivity.vp_regist by id, failing when it is absent, and
 * sets the field back to null on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_regist, "field 'vp_regist'");
        target.vp_regist = finder.castView(view, R.id.vp_regist, "field 'vp_regist'");
    }

    @Override public void unbind(T target) {
        target.vp_regist = null;
    }
}
