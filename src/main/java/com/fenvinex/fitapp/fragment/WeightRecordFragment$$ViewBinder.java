/*
 * Connects the thirteen view fields of WeightRecordFragment to the views in its layout. bind finds
 * each view by its resource id in the given source, casts it to the field's type and stores it on
 * the fragment, and unbind sets the same fields back to null. Each lookup uses findRequiredView,
 * so binding fails as soon as any id is absent. The quoted field name passed with each id only
 * appears in ButterKnife's error message when a lookup or cast fails.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.fenvinex.fitapp.R;

/**
 * Type parameter T allows subclasses of WeightRecordFragment, because the fields are set through
 * the base class.
 */
public class WeightRecordFragment$$ViewBinder<T extends WeightRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused for every lookup. Each pair of lines finds the view and then casts
    // it into the matching field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.lc_record, "field 'mChart'");
    target.mChart = (LineChart) finder.castView(view, R.id.lc_record, "field 'mChart'");
    view = (View) finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = (GridView) finder.castView(view, R.id.gv, "field 'gv'");
    view = (View) finder.findRequiredView(source, R.id.layout_char, "field 'layout_char'");
    target.layout_char = (LinearLayout) finder.castView(view, R.id.layout_char, "field 'layout_char'");
    view = (View) finder.findRequiredView(source, R.id.iv_char_arrow, "field 'iv_char_arrow'");
    target.iv_char_arrow = (ImageView) finder.castView(view, R.id.iv_char_arrow, "field 'iv_char_arrow'");
    // The layout id is scollView, but the field it fills is scrollView. Both names must stay as
    // they are for the binding to match.
    view = (View) finder.findRequiredView(source, R.id.scollView, "field 'scrollView'");
    target.scrollView = (ScrollView) finder.castView(view, R.id.scollView, "field 'scrollView'");
    view = (View) finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = (TextView) finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = (View) finder.findRequiredView(source, R.id.tv_bmi, "field 'tv_bmi'");
    target.tv_bmi = (TextView) finder.castView(view, R.id.tv_bmi, "field 'tv_bmi'");
    view = (View) finder.findRequiredView(source, R.id.tv_bone, "field 'tv_bone'");
    target.tv_bone = (TextView) finder.castView(view, R.id.tv_bone, "field 'tv_bone'");
    view = (View) finder.findRequiredView(source, R.id.tv_fat, "field 'tv_fat'");
    target.tv_fat = (TextView) finder.castView(view, R.id.tv_fat, "field 'tv_fat'");
    view = (View) finder.findRequiredView(source, R.id.tv_water, "field 'tv_water'");
    target.tv_water = (TextView) finder.castView(view, R.id.tv_water, "field 'tv_water'");
    view = (View) finder.findRequiredView(source, R.id.tv_basal_metabolism, "field 'tv_basal_metabolism'");
    target.tv_basal_metabolism = (TextView) finder.castView(view, R.id.tv_basal_metabolism, "field 'tv_basal_metabolism'");
    view = (View) finder.findRequiredView(source, R.id.tv_body_fat, "field 'tv_body_fat'");
    target.tv_body_fat = (TextView) finder.castView(view, R.id.tv_body_fat, "field 'tv_body_fat'");
    view = (View) finder.findRequiredView(source, R.id.tv_muscle, "field 'tv_muscle'");
    target.tv_muscle = (TextView) finder.castView(view, R.id.tv_muscle, "field 'tv_muscle'");
  }

  /**
   * Clears every field that bind set, so the fragment holds no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mChart = null;
    target.gv = null;
    target.layout_char = null;
    target.iv_char_arrow = null;
    target.scrollView = null;
    target.tv_weight = null;
    target.tv_bmi = null;
    target.tv_bone = null;
    target.tv_fat = null;
    target.tv_water = null;
    target.tv_basal_metabolism = null;
    target.tv_body_fat = null;
    target.tv_muscle = null;
  }
}
