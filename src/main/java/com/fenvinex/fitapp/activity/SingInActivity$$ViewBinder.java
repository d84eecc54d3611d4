package com.fenvinex.fitapp.activity;

import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class SingInActivity$$ViewBinder<T extends SingInActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.iv_arrow_left, "field 'iv_arrow_left'");
        target.iv_arrow_left = finder.castView(view, R.id.iv_arrow_left, "field 'iv_arrow_left'");
        view = finder.findRequiredView(source, R.id.iv_arrow_right, "field 'iv_arrow_right'");
        target.iv_arrow_right = finder.castView(view, R.id.iv_arrow_right, "field 'iv_arrow_right'");
        view = finder.findRequiredView(source, R.id.tv_data_select, "field 'tv_data_select'");
        target.tv_data_select = finder.castView(view, R.id.tv_data_select, "field 'tv_data_select'");
        view = finder.findRequiredView(source, R.id.tv_sign_in, "field 'tv_sign_in'");
        target.tv_sign_in = finder.castView(view, R.id.tv_sign_in, "field 'tv_sign_in'");
    }

    @Override public void unbind(T target) {
        target.viewpager = null;
        target.iv_arrow_left = null;
        target.iv_arrow_right = null;
        target.tv_data_select = null;
        target.tv_sign_in = null;
    }
}
