/*
 * Copies the activity's views from the layout into its fields and clears them again on unbind. The
 * fields are a horizontal bar chart, three parallel groups of eight text views, one plain
 * container view, and three further text views. Every lookup is required, so bind stops with an
 * error naming the field at the first id the layout lacks or whose view has another type. unbind
 * nulls all 29 fields.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.fenvinex.fitapp.R;

public class BodyFatActivity$$ViewBinder<T extends BodyFatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup; only the assignment into target keeps each
   * result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ here. The quoted text names the field mChart, and that text
    // is what appears in any binding error.
    view = finder.findRequiredView(source, R.id.horizontal_chart, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.horizontal_chart, "field 'mChart'");
    // First group of eight, the state labels, in this order: weight, BMI, water, fat, bone weight,
    // muscle, visceral fat and base data.
    view = finder.findRequiredView(source, R.id.tv_weight_state, "field 'tv_weight_state'");
    target.tv_weight_state = finder.castView(view, R.id.tv_weight_state, "field 'tv_weight_state'");
    view = finder.findRequiredView(source, R.id.tv_bmi_state, "field 'tv_bmi_state'");
    target.tv_bmi_state = finder.castView(view, R.id.tv_bmi_state, "field 'tv_bmi_state'");
    view = finder.findRequiredView(source, R.id.tv_water_state, "field 'tv_water_state'");
    target.tv_water_state = finder.castView(view, R.id.tv_water_state, "field 'tv_water_state'");
    view = finder.findRequiredView(source, R.id.tv_fat_state, "field 'tv_fat_state'");
    target.tv_fat_state = finder.castView(view, R.id.tv_fat_state, "field 'tv_fat_state'");
    view = finder.findRequiredView(source, R.id.tv_bone_weight_state, "field 'tv_bone_weight_state'");
    target.tv_bone_weight_state = finder.castView(view, R.id.tv_bone_weight_state, "field 'tv_bone_weight_state'");
    view = finder.findRequiredView(source, R.id.tv_muscle_state, "field 'tv_muscle_state'");
    target.tv_muscle_state = finder.castView(view, R.id.tv_muscle_state, "field 'tv_muscle_state'");
    view = finder.findRequiredView(source, R.id.tv_visceral_fat_state, "field 'tv_visceral_fat_state'");
    target.tv_visceral_fat_state = finder.castView(view, R.id.tv_visceral_fat_state, "field 'tv_visceral_fat_state'");
    view = finder.findRequiredView(source, R.id.tv_base_data_state, "field 'tv_base_data_state'");
    target.tv_base_data_state = finder.castView(view, R.id.tv_base_data_state, "field 'tv_base_data_state'");
    // Second group of eight, the measured values, in the same order as the state labels above.
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_bmi, "field 'tv_bmi'");
    target.tv_bmi = finder.castView(view, R.id.tv_bmi, "field 'tv_bmi'");
    view = finder.findRequiredView(source, R.id.tv_water, "field 'tv_water'");
    target.tv_water = finder.castView(view, R.id.tv_water, "field 'tv_water'");
    view = finder.findRequiredView(source, R.id.tv_fat, "field 'tv_fat'");
    target.tv_fat = finder.castView(view, R.id.tv_fat, "field 'tv_fat'");
    view = finder.findRequiredView(source, R.id.tv_bone_weight, "field 'tv_bone_weight'");
    target.tv_bone_weight = finder.castView(view, R.id.tv_bone_weight, "field 'tv_bone_weight'");
    view = finder.findRequiredView(source, R.id.tv_muscle, "field 'tv_muscle'");
    target.tv_muscle = finder.castView(view, R.id.tv_muscle, "field 'tv_muscle'");
    view = finder.findRequiredView(source, R.id.tv_visceral_fat, "field 'tv_visceral_fat'");
    target.tv_visceral_fat = finder.castView(view, R.id.tv_visceral_fat, "field 'tv_visceral_fat'");
    view = finder.findRequiredView(source, R.id.tv_base_data, "field 'tv_base_data'");
    target.tv_base_data = finder.castView(view, R.id.tv_base_data, "field 'tv_base_data'");
    // Third group of eight, the normal-range labels. Its first seven follow the same order, but it
    // ends with kcal where the other groups end with base data, and it names bone rather than bone
    // weight.
    view = finder.findRequiredView(source, R.id.tv_norm_weight, "field 'tv_norm_weight'");
    target.tv_norm_weight = finder.castView(view, R.id.tv_norm_weight, "field 'tv_norm_weight'");
    view = finder.findRequiredView(source, R.id.tv_norm_bmi, "field 'tv_norm_bmi'");
    target.tv_norm_bmi = finder.castView(view, R.id.tv_norm_bmi, "field 'tv_norm_bmi'");
    view = finder.findRequiredView(source, R.id.tv_norm_water, "field 'tv_norm_water'");
    target.tv_norm_water = finder.castView(view, R.id.tv_norm_water, "field 'tv_norm_water'");
    view = finder.findRequiredView(source, R.id.tv_norm_fat, "field 'tv_norm_fat'");
    target.tv_norm_fat = finder.castView(view, R.id.tv_norm_fat, "field 'tv_norm_fat'");
    view = finder.findRequiredView(source, R.id.tv_norm_bone, "field 'tv_norm_bone'");
    target.tv_norm_bone = finder.castView(view, R.id.tv_norm_bone, "field 'tv_norm_bone'");
    view = finder.findRequiredView(source, R.id.tv_norm_muscle, "field 'tv_norm_muscle'");
    target.tv_norm_muscle = finder.castView(view, R.id.tv_norm_muscle, "field 'tv_norm_muscle'");
    view = finder.findRequiredView(source, R.id.tv_norm_visceral_fat, "field 'tv_norm_visceral_fat'");
    target.tv_norm_visceral_fat = finder.castView(view, R.id.tv_norm_visceral_fat, "field 'tv_norm_visceral_fat'");
    view = finder.findRequiredView(source, R.id.tv_norm_kcal, "field 'tv_norm_kcal'");
    target.tv_norm_kcal = finder.castView(view, R.id.tv_norm_kcal, "field 'tv_norm_kcal'");
    // layout_linking is stored as a plain View with no cast, so any view type at that id is
    // accepted.
    view = finder.findRequiredView(source, R.id.layout_linking, "field 'layout_linking'");
    target.layout_linking = view;
    // The last three are cast to TextView like the groups above, so each of these ids must hold a
    // TextView or a subclass.
    view = finder.findRequiredView(source, R.id.tv_link_state, "field 'tv_link_state'");
    target.tv_link_state = finder.castView(view, R.id.tv_link_state, "field 'tv_link_state'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention'");
    target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
    view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh'");
    target.tv_refresh = finder.castView(view, R.id.tv_refresh, "field 'tv_refresh'");
  }

  /**
   * Nulls the same 29 fields in the order bind set them; after this the chart and every label read
   * as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mChart = null;
    target.tv_weight_state = null;
    target.tv_bmi_state = null;
    target.tv_water_state = null;
    target.tv_fat_state = null;
    target.tv_bone_weight_state = null;
    target.tv_muscle_state = null;
    target.tv_visceral_fat_state = null;
    target.tv_base_data_state = null;
    target.tv_weight = null;
    target.tv_bmi = null;
    target.tv_water = null;
    target.tv_fat = null;
    target.tv_bone_weight = null;
    target.tv_muscle = null;
    target.tv_visceral_fat = null;
    target.tv_base_data = null;
    target.tv_norm_weight = null;
    target.tv_norm_bmi = null;
    target.tv_norm_water = null;
    target.tv_norm_fat = null;
    target.tv_norm_bone = null;
    target.tv_norm_muscle = null;
    target.tv_norm_visceral_fat = null;
    target.tv_norm_kcal = null;
    target.layout_linking = null;
    target.tv_link_state = null;
    target.tv_attention = null;
    target.tv_refresh = null;
  }
}
