/*
 * Binds the one tv_vip field to its TextView by id, and sets it back to null on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class VipCenterActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.VipCenterActivity>  implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view ;

        view = (View) finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip'");
        target.tv_vip = (TextView) finder.castView(view, R.id.tv_vip, "field 'tv_vip'");

    }

    @Override
    public void unbind(T target) {
        target.tv_vip =null;
    }
}
