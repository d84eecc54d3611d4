/*
 * Connects the views of the add-food dialog layout to the fields of AddFoodDialog in ButterKnife's
 * binder form: bind looks up each id in the source and casts the view into the matching target
 * field, and unbind sets those same fields back to null. Every lookup uses findRequiredView, so a
 * layout missing any of the ids makes binding throw rather than leave a field null. bind and
 * unbind cover the same eighteen fields, so a new @Bind field in the dialog needs a line in each.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddFoodDialog$$ViewBinder<T extends AddFoodDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how source is searched, so the same binder works for whatever root the
   * caller passes in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the field in the error thrown when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'tv_food_name'");
    // castView converts to the declared type of the field, so each field's type has to match the
    // view class used in the layout.
    target.tv_food_name = finder.castView(view, R.id.tv_food_name, "field 'tv_food_name'");
    view = finder.findRequiredView(source, R.id.tv_food_energy, "field 'tv_food_energy'");
    target.tv_food_energy = finder.castView(view, R.id.tv_food_energy, "field 'tv_food_energy'");
    view = finder.findRequiredView(source, R.id.tv_food_num, "field 'tv_food_num'");
    target.tv_food_num = finder.castView(view, R.id.tv_food_num, "field 'tv_food_num'");
    view = finder.findRequiredView(source, R.id.tv_food_unit, "field 'tv_food_unit'");
    target.tv_food_unit = finder.castView(view, R.id.tv_food_unit, "field 'tv_food_unit'");
    view = finder.findRequiredView(source, R.id.tv_food_sport, "field 'tv_food_sport'");
    target.tv_food_sport = finder.castView(view, R.id.tv_food_sport, "field 'tv_food_sport'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.tv_0, "field 'tv_0'");
    target.tv_0 = finder.castView(view, R.id.tv_0, "field 'tv_0'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_3, "field 'tv_3'");
    target.tv_3 = finder.castView(view, R.id.tv_3, "field 'tv_3'");
    view = finder.findRequiredView(source, R.id.tv_4, "field 'tv_4'");
    target.tv_4 = finder.castView(view, R.id.tv_4, "field 'tv_4'");
    view = finder.findRequiredView(source, R.id.tv_5, "field 'tv_5'");
    target.tv_5 = finder.castView(view, R.id.tv_5, "field 'tv_5'");
    view = finder.findRequiredView(source, R.id.tv_6, "field 'tv_6'");
    target.tv_6 = finder.castView(view, R.id.tv_6, "field 'tv_6'");
    view = finder.findRequiredView(source, R.id.tv_7, "field 'tv_7'");
    target.tv_7 = finder.castView(view, R.id.tv_7, "field 'tv_7'");
    view = finder.findRequiredView(source, R.id.tv_8, "field 'tv_8'");
    target.tv_8 = finder.castView(view, R.id.tv_8, "field 'tv_8'");
    view = finder.findRequiredView(source, R.id.tv_9, "field 'tv_9'");
    target.tv_9 = finder.castView(view, R.id.tv_9, "field 'tv_9'");
    // tv_black is an ImageView in the dialog despite its prefix; the cast takes its target type
    // from the field, so it needs no special handling.
    view = finder.findRequiredView(source, R.id.tv_black, "field 'tv_black'");
    target.tv_black = finder.castView(view, R.id.tv_black, "field 'tv_black'");
  }

  /**
   * Clearing every bound field releases the dialog's references to the inflated views.
   */
  @Override public void unbind(T target) {
    target.tv_food_name = null;
    target.tv_food_energy = null;
    target.tv_food_num = null;
    target.tv_food_unit = null;
    target.tv_food_sport = null;
    target.tv_ok = null;
    target.tv_cancel = null;
    target.tv_0 = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_7 = null;
    target.tv_8 = null;
    target.tv_9 = null;
    target.tv_black = null;
  }
}
