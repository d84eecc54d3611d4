/*
 * Binds one channel grid cell's icon and label to its holder and releases them on unbind; a
 * missing id in the cell layout makes findRequiredView throw.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class FitCircleActivity$FitChannelViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.FitCircleActivity.FitChannelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {

    // Clearing both fields drops the holder's references to the cell's views.
    target.iv = null;
    target.tv = null;
  }
}
