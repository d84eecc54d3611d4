/*
 * Connects ShopPayResultActivity's back and check labels, its type label and icon, and its
 * integration label to their views by id, and sets all five fields to null on unbind. The field
 * types differ: four are TextViews and iv_type is an ImageView, which castView converts the found
 * view to.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.fenvinex.fitapp.R;

public class ShopPayResultActivity$$ViewBinder<T extends ShopPayResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tv_back'");
        target.tv_back = finder.castView(view, R.id.tv_back, "field 'tv_back'");
        view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
        target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
        target.tv_type = finder.castView(view, R.id.tv_type, "field 'tv_type'");
        view = finder.findRequiredView(source, R.id.tv_integration, "field 'tv_integration'");
        target.tv_integration = finder.castView(view, R.id.tv_integration, "field 'tv_integration'");
        view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
        target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, code touching these fields would get null, so they are only usable between
        // bind and unbind.
        target.tv_back = null;
        target.tv_check = null;
        target.tv_type = null;
        target.tv_integration = null;
        target.iv_type = null;
    }
}
