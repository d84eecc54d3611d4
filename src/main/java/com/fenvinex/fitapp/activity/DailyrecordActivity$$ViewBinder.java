/*
 * ButterKnife binder for DailyrecordActivity. bind looks up the recyclerView and tv_null views in
 * the given source and assigns them to the activity's fields, and a missing id throws. unbind sets
 * both fields back to null so the activity no longer holds those views.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class DailyrecordActivity$$ViewBinder<T extends DailyrecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
        target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
    }

    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.tv_null = null;
    }
}
