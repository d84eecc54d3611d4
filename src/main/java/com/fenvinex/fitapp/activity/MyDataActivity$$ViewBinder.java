/*
 * Connects MyDataActivity's annotated view fields to the views in its inflated layout and releases
 * them again. bind looks up each view by resource id through the ButterKnife Finder, casts it to
 * the field's type and assigns it to the target; unbind sets the same sixteen fields back to null.
 * bind needs the layout to exist already, and the fields stay null after unbind until bind runs
 * again.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

/**
 * Generic over MyDataActivity and its subclasses, so one binder can fill the package-private
 * fields of any subtype from this package.
 */
public class MyDataActivity$$ViewBinder<T extends MyDataActivity> implements ButterKnife.ViewBinder<T> {
    public MyDataActivity$$ViewBinder() {
    }

    /**
     * findRequiredView is the required lookup: the "field '...'" text names the field in the error
     * it reports when no view has the id. castView reports with the same text when the found view
     * cannot be cast to the field's type.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.iv_bg, "field \'iv_bg\'");
        target.iv_bg = (ImageView)finder.castView(view, R.id.iv_bg, "field \'iv_bg\'");
        view = (View)finder.findRequiredView(source, R.id.iv_head, "field \'iv_head\'");
        target.iv_head = (ImageView)finder.castView(view, R.id.iv_head, "field \'iv_head\'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field \'tv_name\'");
        target.tv_name = (EditText)finder.castView(view, R.id.tv_name, "field \'tv_name\'");
        view = (View)finder.findRequiredView(source, R.id.tv_height, "field \'tv_height\'");
        target.tv_height = (EditText)finder.castView(view, R.id.tv_height, "field \'tv_height\'");
        view = (View)finder.findRequiredView(source, R.id.iv_sex, "field \'iv_sex\'");
        target.iv_sex = (ImageView)finder.castView(view, R.id.iv_sex, "field \'iv_sex\'");
        view = (View)finder.findRequiredView(source, R.id.tv_birthday, "field \'tv_birthday\'");
        target.tv_birthday = (TextView)finder.castView(view, R.id.tv_birthday, "field \'tv_birthday\'");
        view = (View)finder.findRequiredView(source, R.id.tv_manifesto, "field \'tv_manifesto\'");
        target.tv_manifesto = (EditText)finder.castView(view, R.id.tv_manifesto, "field \'tv_manifesto\'");
        // The three weight fields take their views from ids named for height (tv_initial_height,
        // tv_expect_height, tv_norm_height), the same pairing the @Bind annotations in the
        // activity declare, so renaming an id or a field means changing both places.
        view = (View)finder.findRequiredView(source, R.id.tv_initial_height, "field \'tv_initial_weight\'");
        target.tv_initial_weight = (EditText)finder.castView(view, R.id.tv_initial_height, "field \'tv_initial_weight\'");
        view = (View)finder.findRequiredView(source, R.id.tv_expect_height, "field \'tv_expect_weight\'");
        target.tv_expect_weight = (EditText)finder.castView(view, R.id.tv_expect_height, "field \'tv_expect_weight\'");
        view = (View)finder.findRequiredView(source, R.id.tv_norm_height, "field \'tv_norm_weight\'");
        target.tv_norm_weight = (TextView)finder.castView(view, R.id.tv_norm_height, "field \'tv_norm_weight\'");
        view = (View)finder.findRequiredView(source, R.id.tv_waistline, "field \'tv_waistline\'");
        target.tv_waistline = (EditText)finder.castView(view, R.id.tv_waistline, "field \'tv_waistline\'");
        view = (View)finder.findRequiredView(source, R.id.tv_hipline, "field \'tv_hipline\'");
        target.tv_hipline = (EditText)finder.castView(view, R.id.tv_hipline, "field \'tv_hipline\'");
        view = (View)finder.findRequiredView(source, R.id.tv_phone, "field \'tv_phone\'");
        target.tv_phone = (TextView)finder.castView(view, R.id.tv_phone, "field \'tv_phone\'");
        view = (View)finder.findRequiredView(source, R.id.layout_height, "field \'layout_height\'");
        target.layout_height = (LinearLayout)finder.castView(view, R.id.layout_height, "field \'layout_height\'");
        view = (View)finder.findRequiredView(source, R.id.layout_sex, "field \'layout_sex\'");
        target.layout_sex = (LinearLayout)finder.castView(view, R.id.layout_sex, "field \'layout_sex\'");
        view = (View)finder.findRequiredView(source, R.id.layout_birthday, "field \'layout_birthday\'");
        target.layout_birthday = (LinearLayout)finder.castView(view, R.id.layout_birthday, "field \'layout_birthday\'");
    }

    /**
     * Drops every reference that bind assigned, so the activity no longer holds these views;
     * reading any of these fields afterwards gives null.
     */
    public void unbind(T target) {
        target.iv_bg = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_height = null;
        target.iv_sex = null;
        target.tv_birthday = null;
        target.tv_manifesto = null;
        target.tv_initial_weight = null;
        target.tv_expect_weight = null;
        target.tv_norm_weight = null;
        target.tv_waistline = null;
        target.tv_hipline = null;
        target.tv_phone = null;
        target.layout_height = null;
        target.layout_sex = null;
        target.layout_birthday = null;
    }
}
