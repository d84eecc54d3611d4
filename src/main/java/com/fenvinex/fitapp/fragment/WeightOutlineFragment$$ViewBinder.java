/*
 * Binds the nine views of WeightOutlineFragment's layout for ButterKnife. bind finds each required
 * id in source and casts the view into the target field of the same name, and unbind sets every
 * one of those fields back to null. The cast follows the declared field type, so tv_record and
 * tv_voluntarily come back as FrameLayouts, recyclerView as a SuperRecyclerView and the rest as
 * TextViews. A missing id or a view of the wrong type stops binding with an exception that names
 * the field.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.fenvinex.fitapp.R;

public class WeightOutlineFragment$$ViewBinder<T extends WeightOutlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
    view = finder.findRequiredView(source, R.id.tv_overflow, "field 'tv_overflow'");
    target.tv_overflow = finder.castView(view, R.id.tv_overflow, "field 'tv_overflow'");
    view = finder.findRequiredView(source, R.id.tv_record, "field 'tv_record'");
    target.tv_record = finder.castView(view, R.id.tv_record, "field 'tv_record'");
    view = finder.findRequiredView(source, R.id.tv_voluntarily, "field 'tv_voluntarily'");
    target.tv_voluntarily = finder.castView(view, R.id.tv_voluntarily, "field 'tv_voluntarily'");
    view = finder.findRequiredView(source, R.id.tv_average, "field 'tv_average'");
    target.tv_average = finder.castView(view, R.id.tv_average, "field 'tv_average'");
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = finder.castView(view, R.id.red, "field 'red'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding must clear the same nine fields that bind set, so the fragment keeps no views once
    // its layout is gone.
    target.recyclerView = null;
    target.tv_weight = null;
    target.tv_data = null;
    target.tv_overflow = null;
    target.tv_record = null;
    target.tv_voluntarily = null;
    target.tv_average = null;
    target.red = null;
    target.tv_null = null;
  }
}
