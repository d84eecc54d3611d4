/*
 * Connects the six @Bind fields of a PayTypeActivity to views in its layout. bind looks each view
 * up by id and assigns it to its field, and unbind clears the same six fields. bind must have run
 * before any of these fields is read, because PayTypeActivity.onCreate dereferences three of them
 * right after super.onCreate.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class PayTypeActivity$$ViewBinder<T extends PayTypeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, so a layout that lacks any one of these ids cannot bind at all.
        view = finder.findRequiredView(source, R.id.layout_weixin, "field 'layout_weixin'");
        target.layout_weixin = finder.castView(view, R.id.layout_weixin, "field 'layout_weixin'");
        view = finder.findRequiredView(source, R.id.layout_zhifubao, "field 'layout_zhifubao'");
        target.layout_zhifubao = finder.castView(view, R.id.layout_zhifubao, "field 'layout_zhifubao'");
        view = finder.findRequiredView(source, R.id.iv_weixin, "field 'iv_weixin'");
        target.iv_weixin = finder.castView(view, R.id.iv_weixin, "field 'iv_weixin'");
        view = finder.findRequiredView(source, R.id.iv_zhifubao, "field 'iv_zhifubao'");
        target.iv_zhifubao = finder.castView(view, R.id.iv_zhifubao, "field 'iv_zhifubao'");
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
        target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'tv_pay_money'");
        target.tv_pay_money = finder.castView(view, R.id.tv_pay_money, "field 'tv_pay_money'");
    }

    /**
     * Sets every field that bind filled back to null, so any use of them after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.layout_weixin = null;
        target.layout_zhifubao = null;
        target.iv_weixin = null;
        target.iv_zhifubao = null;
        target.tv_pay = null;
        target.tv_pay_money = null;
    }
}
