/*
 * Binds the twelve views of a LoseweightFragment's layout to its fields and clears them again,
 * through ButterKnife's ViewBinder contract. bind resolves each id in source and casts the result
 * to the field's declared type, whether FrameLayout, LinearLayout, TextView or ImageView. unbind
 * nulls the same twelve fields. bind must have run before the fragment's initData registers click
 * listeners on the punch views and before onRequestEnd writes the daily totals.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class LoseweightFragment$$ViewBinder<T extends LoseweightFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.rv_loseweight, "field 'rv_loseweight'");
    target.rv_loseweight = finder.castView(view, R.id.rv_loseweight, "field 'rv_loseweight'");

    view = finder.findRequiredView(source, R.id.punch_weight, "field 'punch_weight'");
    target.punch_weight = finder.castView(view, R.id.punch_weight, "field 'punch_weight'");

    view = finder.findRequiredView(source, R.id.punch_dietexercise, "field 'punch_dietexercise'");
    target.punch_dietexercise = finder.castView(view, R.id.punch_dietexercise, "field 'punch_dietexercise'");

    view = finder.findRequiredView(source, R.id.punch_drop, "field 'punch_drop'");
    target.punch_drop = finder.castView(view, R.id.punch_drop, "field 'punch_drop'");

    view = finder.findRequiredView(source, R.id.punch_food, "field 'punch_food'");
    target.punch_food = finder.castView(view, R.id.punch_food, "field 'punch_food'");

    view = finder.findRequiredView(source, R.id.punch_sport, "field 'punch_sport'");
    target.punch_sport = finder.castView(view, R.id.punch_sport, "field 'punch_sport'");

    view = finder.findRequiredView(source, R.id.punch_menstruation, "field 'punch_menstruation'");
    target.punch_menstruation = finder.castView(view, R.id.punch_menstruation, "field 'punch_menstruation'");

    view = finder.findRequiredView(source, R.id.tv_todayenergy, "field 'tv_todayenergy'");
    target.tv_todayenergy = finder.castView(view, R.id.tv_todayenergy, "field 'tv_todayenergy'");

    view = finder.findRequiredView(source, R.id.tv_todayconsume, "field 'tv_todayconsume'");
    target.tv_todayconsume = finder.castView(view, R.id.tv_todayconsume, "field 'tv_todayconsume'");

    view = finder.findRequiredView(source, R.id.tv_todayweight, "field 'tv_todayweight'");
    target.tv_todayweight = finder.castView(view, R.id.tv_todayweight, "field 'tv_todayweight'");

    view = finder.findRequiredView(source, R.id.punch_record, "field 'punch_record'");
    target.punch_record = finder.castView(view, R.id.punch_record, "field 'punch_record'");

    view = finder.findRequiredView(source, R.id.punch_signin, "field 'punch_signin'");
    target.punch_signin = finder.castView(view, R.id.punch_signin, "field 'punch_signin'");
  }

  @Override
  public void unbind(T target) {
    target.rv_loseweight = null;
    target.punch_weight = null;
    target.punch_dietexercise = null;
    target.punch_drop = null;
    target.punch_food = null;
    target.punch_sport = null;
    target.punch_menstruation = null;
    target.tv_todayenergy = null;
    target.tv_todayconsume = null;
    target.tv_todayweight = null;
    target.punch_record = null;
    target.punch_signin = null;
  }
}
