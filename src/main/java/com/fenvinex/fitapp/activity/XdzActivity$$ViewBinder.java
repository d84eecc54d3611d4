/*
 * Binds the text view tv_xdz and the clickable view bt_xdz of XdzActivity by resource id, casting
 * each into its field; unbind sets both fields back to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class XdzActivity$$ViewBinder<T extends XdzActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Both lookups are required, so both ids must exist in the layout the activity uses.
        view = finder.findRequiredView(source, R.id.tv_xdz, "field 'tv_xdz'");
        target.tv_xdz = finder.castView(view, R.id.tv_xdz, "field 'tv_xdz'");
        view = finder.findRequiredView(source, R.id.bt_xdz, "field 'bt_xdz'");
        target.bt_xdz = finder.castView(view, R.id.bt_xdz, "field 'bt_xdz'");
    }

    @Override public void unbind(T target) {
        target.tv_xdz = null;
        target.bt_xdz = null;
    }
}
