/*
 * Binds the ImageView with id iv inside one grid cell to a PicViewHolder's imageView field, and
 * clears that field again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddPicActivity$PicViewHolder$$ViewBinder<T extends AddPicActivity.PicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.iv, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
