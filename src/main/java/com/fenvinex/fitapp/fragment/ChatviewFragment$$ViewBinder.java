/*
 * Binds the line chart of the weight chart fragment: bind finds the required chart view by id and
 * casts it into the target field, and unbind clears that field.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvinex.fitapp.R;

public class ChatviewFragment$$ViewBinder<T extends ChatviewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.lineChart1, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.lineChart1, "field 'mChart'");
  }

  @Override public void unbind(T target) {
    target.mChart = null;
  }
}
