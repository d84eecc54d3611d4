/*
 * Connects each view field of an AddSportDialog to its view in the dialog's layout and later
 * clears them. bind finds the sport name, energy and two time labels, the OK and cancel views, ten
 * digit keys and the tv_black image, and casts each one to its field's declared type. unbind sets
 * the same seventeen fields to null. It implements the binder interface directly, so no parent
 * class fields are bound here.
 */
package com.fenvinex.fitapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class AddSportDialog$$ViewBinder<T extends AddSportDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines stands alone, so their order does not matter. The quoted string names the
   * field in the exception that findRequiredView throws when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sport_name, "field 'tv_sport_name'");
    target.tv_sport_name = finder.castView(view, R.id.tv_sport_name, "field 'tv_sport_name'");
    view = finder.findRequiredView(source, R.id.tv_sport_energy, "field 'tv_sport_energy'");
    target.tv_sport_energy = finder.castView(view, R.id.tv_sport_energy, "field 'tv_sport_energy'");
    view = finder.findRequiredView(source, R.id.tv_sport_time1, "field 'tv_sport_time1'");
    target.tv_sport_time1 = finder.castView(view, R.id.tv_sport_time1, "field 'tv_sport_time1'");
    view = finder.findRequiredView(source, R.id.tv_sport_time, "field 'tv_sport_time'");
    target.tv_sport_time = finder.castView(view, R.id.tv_sport_time, "field 'tv_sport_time'");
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
    // tv_black is declared as an ImageView in the dialog, so this cast produces an ImageView
    // despite the tv_ prefix.
    view = finder.findRequiredView(source, R.id.tv_black, "field 'tv_black'");
    target.tv_black = finder.castView(view, R.id.tv_black, "field 'tv_black'");
  }

  /**
   * Nulling every field drops the dialog's references to its views. Any use of these fields after
   * unbind throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tv_sport_name = null;
    target.tv_sport_energy = null;
    target.tv_sport_time1 = null;
    target.tv_sport_time = null;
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
