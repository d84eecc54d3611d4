/*
 * Binds BuyCountDialog's eight views: the item name, price and remaining-stock labels, the minus,
 * count and plus controls, the close icon and the confirm button. It nulls them all on unbind. The
 * BuyCountDialog constructor attaches click listeners to these fields, so binding has to complete
 * before that point.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;

import com.fenvinex.fitapp.R;

public class BuyCountDialog$$ViewBinder<T extends com.fenvinex.fitapp.dialog.BuyCountDialog> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView call fails with the quoted field description if the layout lacks
        // that id.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        // castView casts to the field's declared type, which here is an ImageView rather than a
        // TextView.
        view = finder.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel'");
        target.iv_cancel = finder.castView(view, R.id.iv_cancel, "field 'iv_cancel'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_count_remain, "field 'tv_count_remain'");
        target.tv_count_remain = finder.castView(view, R.id.tv_count_remain, "field 'tv_count_remain'");
        view = finder.findRequiredView(source, R.id.tv_subtract, "field 'tv_subtract'");
        target.tv_subtract = finder.castView(view, R.id.tv_subtract, "field 'tv_subtract'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
        target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
        target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
        target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    }

    @Override
    public void unbind(T target) {
        // After this, the dialog's setters and constructor logic would dereference null fields, so
        // nothing may configure the dialog once it is unbound.
        target.tv_name = null;
        target.iv_cancel = null;
        target.tv_price = null;
        target.tv_count_remain = null;
        target.tv_subtract = null;
        target.tv_num = null;
        target.tv_add = null;
        target.tv_ok = null;
    }
}
