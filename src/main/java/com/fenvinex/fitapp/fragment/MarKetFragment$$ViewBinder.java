/*
 * Looks up each view that MarKetFragment declares with @Bind inside the given source, casts it to
 * the field's declared type and stores it on the fragment, then clears those same fields on
 * unbind. The ButterKnife.Finder decides how the source is searched, so one bind method serves any
 * source it supports. bind and unbind cover the same thirteen fields, so a field added to one must
 * be added to the other.
 */
package com.fenvinex.fitapp.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.FilterView;

public class MarKetFragment$$ViewBinder<T extends MarKetFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, and castView fails the same way when the view's class does not match the field,
        // so a layout lacking any of these ids stops binding there instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.filter_view, "field 'filter_view'");
        target.filter_view = finder.castView(view, R.id.filter_view, "field 'filter_view'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.tv_car_num, "field 'tv_car_num'");
        target.tv_car_num = finder.castView(view, R.id.tv_car_num, "field 'tv_car_num'");
        view = finder.findRequiredView(source, R.id.tv_filtrate, "field 'tv_filtrate'");
        target.tv_filtrate = finder.castView(view, R.id.tv_filtrate, "field 'tv_filtrate'");
        view = finder.findRequiredView(source, R.id.layout_type_select_button, "field 'layout_type_select_button'");
        target.layout_type_select_button = finder.castView(view, R.id.layout_type_select_button, "field 'layout_type_select_button'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'");
        target.tv_all = finder.castView(view, R.id.tv_all, "field 'tv_all'");
        view = finder.findRequiredView(source, R.id.tv_single, "field 'tv_single'");
        target.tv_single = finder.castView(view, R.id.tv_single, "field 'tv_single'");
        view = finder.findRequiredView(source, R.id.tv_combo, "field 'tv_combo'");
        target.tv_combo = finder.castView(view, R.id.tv_combo, "field 'tv_combo'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car'");
        target.iv_shopping_car = finder.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'");
        view = finder.findRequiredView(source, R.id.layout_type_select, "field 'layout_type_select'");
        target.layout_type_select = finder.castView(view, R.id.layout_type_select, "field 'layout_type_select'");
        view = finder.findRequiredView(source, R.id.arrow_left, "field 'arrow_left'");
        target.arrow_left = finder.castView(view, R.id.arrow_left, "field 'arrow_left'");
    }

    @Override
    public void unbind(T target) {
        target.filter_view = null;
        target.viewpager = null;
        target.tv_car_num = null;
        target.tv_filtrate = null;
        target.layout_type_select_button = null;
        target.tv_all = null;
        target.tv_single = null;
        target.tv_combo = null;
        target.tv_search = null;
        target.iv_search = null;
        target.iv_shopping_car = null;
        target.layout_type_select = null;
        target.arrow_left = null;
    }
}
