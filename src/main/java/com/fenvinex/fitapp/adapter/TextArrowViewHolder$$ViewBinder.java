/*
 * Binder for TextArrowViewHolder: bind looks up the required tv_text view in the source and
 * assigns it, cast to TextView, to the holder's field, and unbind sets that field back to null.
 */
package com.fenvinex.fitapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class TextArrowViewHolder$$ViewBinder<T extends TextArrowViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source,R.id.tv_text, "field 'tv_text'");
        target.tv_text = (TextView) finder.castView(view,R.id.tv_text, "field 'tv_text'");
    }

    @Override
    public void unbind(T target) {
        target.tv_text = null;
    }
}
