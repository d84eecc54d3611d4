/*
 * Binds AddRecordActivity's five numeric input fields, the radio group and its six radio buttons
 * by resource id. It first runs the parent binder, so the picture grid, send button, head image
 * and date label that AddPicActivity.onCreate uses are bound too. unbind clears the parent fields
 * first and then these.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddRecordActivity$$ViewBinder<T extends AddRecordActivity> extends AddPicActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This must run first: AddPicActivity.onCreate reads the inherited fields, and
    // findRequiredView fails on any id that is not in the layout.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_weight, "field 'et_weight'");
    target.et_weight = finder.castView(view, R.id.et_weight, "field 'et_weight'");
    view = finder.findRequiredView(source, R.id.et_blood_pressure, "field 'et_blood_pressure'");
    target.et_blood_pressure = finder.castView(view, R.id.et_blood_pressure, "field 'et_blood_pressure'");
    view = finder.findRequiredView(source, R.id.et_blood_sugar, "field 'et_blood_sugar'");
    target.et_blood_sugar = finder.castView(view, R.id.et_blood_sugar, "field 'et_blood_sugar'");
    view = finder.findRequiredView(source, R.id.et_ssy, "field 'et_ssy'");
    target.et_ssy = finder.castView(view, R.id.et_ssy, "field 'et_ssy'");
    view = finder.findRequiredView(source, R.id.et_waistline, "field 'et_waistline'");
    target.et_waistline = finder.castView(view, R.id.et_waistline, "field 'et_waistline'");
    // The group is bound alongside its buttons; the activity only uses the group's checked-change
    // listener and compares against the button ids.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb_1, "field 'rb_1'");
    target.rb_1 = finder.castView(view, R.id.rb_1, "field 'rb_1'");
    view = finder.findRequiredView(source, R.id.rb_2, "field 'rb_2'");
    target.rb_2 = finder.castView(view, R.id.rb_2, "field 'rb_2'");
    view = finder.findRequiredView(source, R.id.rb_3, "field 'rb_3'");
    target.rb_3 = finder.castView(view, R.id.rb_3, "field 'rb_3'");
    view = finder.findRequiredView(source, R.id.rb_4, "field 'rb_4'");
    target.rb_4 = finder.castView(view, R.id.rb_4, "field 'rb_4'");
    view = finder.findRequiredView(source, R.id.rb_5, "field 'rb_5'");
    target.rb_5 = finder.castView(view, R.id.rb_5, "field 'rb_5'");
    view = finder.findRequiredView(source, R.id.rb_6, "field 'rb_6'");
    target.rb_6 = finder.castView(view, R.id.rb_6, "field 'rb_6'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, in the same order as in bind.
    super.unbind(target);
    target.et_weight = null;
    target.et_blood_pressure = null;
    target.et_blood_sugar = null;
    target.et_ssy = null;
    target.et_waistline = null;
    target.rg = null;
    target.rb_1 = null;
    target.rb_2 = null;
    target.rb_3 = null;
    target.rb_4 = null;
    target.rb_5 = null;
    target.rb_6 = null;
  }
}
