/*
 * Binds DownLoadDialog's progress bar and progress label on top of the views bound by the
 * NormalDialog binder, and clears both layers on unbind.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;

import com.fenvinex.fitapp.R;

public class DownLoadDialog$$ViewBinder<T extends com.fenvinex.fitapp.dialog.DownLoadDialog> extends com.fenvinex.fitapp.dialog.NormalDialog$$ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so inherited fields are set before this binder's own.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tv_progress'");
        target.tv_progress = finder.castView(view, R.id.tv_progress, "field 'tv_progress'");
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first, then this class's two.
        super.unbind(target);

        target.progressbar = null;
        target.tv_progress = null;
    }
}
