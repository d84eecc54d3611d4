/*
 * Binds the views of one address row to the fields of AddressListActivity.AddressViewHolder,
 * looking up each field's view by id in the given source view. unbind nulls the same seven fields,
 * so a holder must be bound again before its setData can run. Each lookup is required: a row
 * layout missing any of these ids makes bind fail with an error naming the field.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddressListActivity$AddressViewHolder$$ViewBinder<T extends AddressListActivity.AddressViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up a view by id and casts it to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
        target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
        view = finder.findRequiredView(source, R.id.tv_default, "field 'tv_default'");
        target.tv_default = finder.castView(view, R.id.tv_default, "field 'tv_default'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view = finder.findRequiredView(source, R.id.iv_click, "field 'iv_click'");
        target.iv_click = finder.castView(view, R.id.iv_click, "field 'iv_click'");
        view = finder.findRequiredView(source, R.id.layout_address, "field 'layout_address'");
        target.layout_address = finder.castView(view, R.id.layout_address, "field 'layout_address'");
    }

    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_default = null;
        target.tv_address = null;
        target.iv_delete = null;
        target.iv_click = null;
        target.layout_address = null;
    }
}
