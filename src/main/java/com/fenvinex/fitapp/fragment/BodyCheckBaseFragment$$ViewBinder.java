/*
 * Copies view references from an inflated layout into the eleven view fields of
 * BodyCheckBaseFragment and clears them again. bind looks up each id in source through the Finder
 * and casts it to the field's declared type. unbind sets the same fields back to null so the
 * fragment stops holding on to the old view tree.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.MyExpandableListView;

/**
 * The bound on T ties this binder to BodyCheckBaseFragment and its subclasses, whose
 * package-private fields it can assign because it sits in the same package.
 */
public class BodyCheckBaseFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BodyCheckBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup is required: if an id is absent from source, findRequiredView fails with an
    // error naming the quoted field, and castView fails the same way when the view's class does
    // not match the field type.
    View view;
    view = finder.findRequiredView(source, R.id.layout_base_msg, "field 'layout_base_msg'");
    target.layout_base_msg = finder.castView(view, R.id.layout_base_msg, "field 'layout_base_msg'");
    view = finder.findRequiredView(source, R.id.layout_base_msg_data, "field 'layout_base_msg_data'");
    target.layout_base_msg_data = finder.castView(view, R.id.layout_base_msg_data, "field 'layout_base_msg_data'");
    view = finder.findRequiredView(source, R.id.iv_arrow_base_msg, "field 'iv_arrow_base_msg'");
    target.iv_arrow_base_msg = finder.castView(view, R.id.iv_arrow_base_msg, "field 'iv_arrow_base_msg'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_waistline, "field 'tv_waistline'");
    target.tv_waistline = finder.castView(view, R.id.tv_waistline, "field 'tv_waistline'");
    view = finder.findRequiredView(source, R.id.tv_hipline, "field 'tv_hipline'");
    target.tv_hipline = finder.castView(view, R.id.tv_hipline, "field 'tv_hipline'");
    view = finder.findRequiredView(source, R.id.tv_opinions, "field 'tv_opinions'");
    target.tv_opinions = finder.castView(view, R.id.tv_opinions, "field 'tv_opinions'");
    view = finder.findRequiredView(source, R.id.tv_detection, "field 'tv_detection'");
    target.tv_detection = finder.castView(view, R.id.tv_detection, "field 'tv_detection'");
    view = finder.findRequiredView(source, R.id.my_explv, "field 'my_explv'");
    target.my_explv = finder.castView(view, R.id.my_explv, "field 'my_explv'");
    view = finder.findRequiredView(source, R.id.scollView, "field 'scollView'");
    target.scollView = finder.castView(view, R.id.scollView, "field 'scollView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind filled them; they stay null until bind runs again.
    target.layout_base_msg = null;
    target.layout_base_msg_data = null;
    target.iv_arrow_base_msg = null;
    target.tv_weight = null;
    target.tv_height = null;
    target.tv_waistline = null;
    target.tv_hipline = null;
    target.tv_opinions = null;
    target.tv_detection = null;
    target.my_explv = null;
    target.scollView = null;
  }
}
