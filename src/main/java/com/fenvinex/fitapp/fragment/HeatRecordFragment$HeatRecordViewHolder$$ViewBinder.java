/*
 * Connects a heat record row's layout to its holder. bind finds each of the seven required views
 * by id in the source and casts it into the matching holder field, and unbind nulls the same seven
 * fields.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class HeatRecordFragment$HeatRecordViewHolder$$ViewBinder<T extends HeatRecordFragment.HeatRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast under the same id. The description string carries the
    // field name, so a missing or wrongly typed view can be reported by that name.
    view = finder.findRequiredView(source, R.id.tv_record_date, "field 'tv_record_date'");
    target.tv_record_date = finder.castView(view, R.id.tv_record_date, "field 'tv_record_date'");
    view = finder.findRequiredView(source, R.id.tv_metabolic, "field 'tv_metabolic'");
    target.tv_metabolic = finder.castView(view, R.id.tv_metabolic, "field 'tv_metabolic'");
    view = finder.findRequiredView(source, R.id.tv_food, "field 'tv_food'");
    target.tv_food = finder.castView(view, R.id.tv_food, "field 'tv_food'");
    view = finder.findRequiredView(source, R.id.tv_sport, "field 'tv_sport'");
    target.tv_sport = finder.castView(view, R.id.tv_sport, "field 'tv_sport'");
    view = finder.findRequiredView(source, R.id.tv_poor_haet, "field 'tv_poor_haet'");
    target.tv_poor_haet = finder.castView(view, R.id.tv_poor_haet, "field 'tv_poor_haet'");
    view = finder.findRequiredView(source, R.id.tv_abc, "field 'tv_abc'");
    target.tv_abc = finder.castView(view, R.id.tv_abc, "field 'tv_abc'");
    view = finder.findRequiredView(source, R.id.layout_abc, "field 'layout_abc'");
    target.layout_abc = finder.castView(view, R.id.layout_abc, "field 'layout_abc'");
  }

  /**
   * Clears every field set in bind, so the holder keeps no reference to the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_record_date = null;
    target.tv_metabolic = null;
    target.tv_food = null;
    target.tv_sport = null;
    target.tv_poor_haet = null;
    target.tv_abc = null;
    target.layout_abc = null;
  }
}
