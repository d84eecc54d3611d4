/*
 * ButterKnife binder that finds the required gv_channel grid in the source, casts it onto
 * FitCircleMoreActivity's field, and clears that field again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class FitCircleMoreActivity$$ViewBinder<T extends FitCircleMoreActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_channel, "field 'gv_channel'");
        target.gv_channel = finder.castView(view, R.id.gv_channel, "field 'gv_channel'");
    }

    @Override public void unbind(T target) {
        target.gv_channel = null;
    }
}
