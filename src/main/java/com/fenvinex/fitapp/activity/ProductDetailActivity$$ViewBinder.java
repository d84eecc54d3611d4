/*
 * Fills the five @Bind fields of a ProductDetailActivity from its layout in bind, and sets them
 * back to null in unbind. Every view is required, so a layout lacking any of the five ids fails at
 * bind time with an exception naming the field.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_add_in, "field 'tv_add_in'");
        target.tv_add_in = finder.castView(view, R.id.tv_add_in, "field 'tv_add_in'");
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
        target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
        view = finder.findRequiredView(source, R.id.tv_shopping_num, "field 'tv_shopping_num'");
        target.tv_shopping_num = finder.castView(view, R.id.tv_shopping_num, "field 'tv_shopping_num'");
        // castView casts to the field's declared type, here ImageView, so an id bound to another
        // view type fails when bind runs.
        view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car'");
        target.iv_shopping_car = finder.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'");
        view = finder.findRequiredView(source, R.id.iv_add_one, "field 'iv_add_one'");
        target.iv_add_one = finder.castView(view, R.id.iv_add_one, "field 'iv_add_one'");
    }

    @Override public void unbind(T target) {
        target.tv_add_in = null;
        target.tv_buy = null;
        target.tv_shopping_num = null;
        target.iv_shopping_car = null;
        target.iv_add_one = null;
    }
}
