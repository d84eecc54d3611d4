/*
 * Binds AddressListActivity's recyclerView and tv_add fields to the views with matching ids, and
 * nulls both fields again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent; the text names the field in that error.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.tv_add = null;
    }
}
