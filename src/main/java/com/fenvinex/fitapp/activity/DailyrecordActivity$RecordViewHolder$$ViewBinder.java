/*
 * ButterKnife binder for the record view holder inside DailyrecordActivity. bind finds the
 * required date, data, picture grid and delete views in the source by id and casts each onto the
 * holder's matching field; unbind sets all four back to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class DailyrecordActivity$RecordViewHolder$$ViewBinder<T extends DailyrecordActivity.RecordViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
        target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
        view = finder.findRequiredView(source, R.id.gv_pics, "field 'gv_pics'");
        target.gv_pics = finder.castView(view, R.id.gv_pics, "field 'gv_pics'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    }

    /**
     * Clearing the fields after use stops the holder from keeping references to the views of a
     * discarded layout.
     */
    @Override public void unbind(T target) {
        target.tv_date = null;
        target.tv_data = null;
        target.gv_pics = null;
        target.tv_delete = null;
    }
}
