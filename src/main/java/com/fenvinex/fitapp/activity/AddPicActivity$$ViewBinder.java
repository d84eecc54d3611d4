/*
 * Looks up the four views AddPicActivity uses (the picture grid, the send button, the head image
 * and the date label) by resource id in the given source, casts each one and stores it in the
 * matching target field; unbind sets the same fields back to null.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddPicActivity$$ViewBinder<T extends AddPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  /**
   * Subclass binders call this method before they clear their own fields, so the shared
   * picture-screen views are always released too.
   */
  @Override public void unbind(T target) {
    target.gridView = null;
    target.tv_send = null;
    target.iv_head = null;
    target.tv_date = null;
  }
}
