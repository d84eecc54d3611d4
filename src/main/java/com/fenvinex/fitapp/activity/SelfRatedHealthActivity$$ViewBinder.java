/*
 * Wires SelfRatedHealthActivity's ruler and height label. bind looks up each view by id in the
 * source and casts it into the matching field, and unbind sets both fields to null. The target's
 * fields are only usable between these two calls.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.view.RulerView;

public class SelfRatedHealthActivity$$ViewBinder<T extends SelfRatedHealthActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // A missing view makes findRequiredView fail, naming the field in its message.
        view = finder.findRequiredView(source, R.id.ruler_height, "field 'ruler_height'");
        target.ruler_height = finder.castView(view, R.id.ruler_height, "field 'ruler_height'");
        view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
        target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    }

    @Override
    public void unbind(T target) {
        target.ruler_height = null;
        target.tv_height = null;
    }
}
