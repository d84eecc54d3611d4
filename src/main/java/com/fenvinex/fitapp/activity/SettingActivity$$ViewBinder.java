/*
 * Fills the seven view fields of SettingActivity from a layout source and clears them on unbind.
 * Each field takes two steps: findRequiredView fetches the view by its id, then castView converts
 * it to the field's declared type. bind has to finish before SettingActivity registers its click
 * listeners, since those calls read these fields.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fenvinex.fitapp.R;

import valsaria.view.ButtonLinearLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error raised when the id is absent or the
        // view has the wrong type.
        view = finder.findRequiredView(source, R.id.layout_system_msg, "field 'layout_system_msg'");
        target.layout_system_msg = finder.castView(view, R.id.layout_system_msg, "field 'layout_system_msg'");
        view = finder.findRequiredView(source, R.id.layout_opinion, "field 'layout_opinion'");
        target.layout_opinion = finder.castView(view, R.id.layout_opinion, "field 'layout_opinion'");
        view = finder.findRequiredView(source, R.id.layout_about_us, "field 'layout_about_us'");
        target.layout_about_us = finder.castView(view, R.id.layout_about_us, "field 'layout_about_us'");
        view = finder.findRequiredView(source, R.id.layout_update, "field 'layout_update'");
        target.layout_update = finder.castView(view, R.id.layout_update, "field 'layout_update'");
        view = finder.findRequiredView(source, R.id.tv_system_out, "field 'tv_system_out'");
        target.tv_system_out = finder.castView(view, R.id.tv_system_out, "field 'tv_system_out'");
        view = finder.findRequiredView(source, R.id.tv_change_pwd, "field 'tv_change_pwd'");
        target.tv_change_pwd = finder.castView(view, R.id.tv_change_pwd, "field 'tv_change_pwd'");
        view = finder.findRequiredView(source, R.id.setting_address, "field 'setting_address'");
        target.setting_address = finder.castView(view, R.id.setting_address, "field 'setting_address'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null drops the references to the views, so the activity no longer
        // holds them after unbind.
        target.layout_system_msg = null;
        target.layout_opinion = null;
        target.layout_about_us = null;
        target.layout_update = null;
        target.tv_system_out = null;
        target.tv_change_pwd = null;
        target.setting_address = null;
    }
}
