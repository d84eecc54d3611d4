/*
 * Binds the nine views of the friend profile screen. Each is looked up by resource id in the
 * source, cast to its field's widget type and assigned to the target activity: ButtonLinearLayout
 * for the circle entry, ImageView for sex and avatar, TextView for the rest. unbind sets the same
 * nine fields to null, so the two methods must stay in step when a field is added or removed.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

import valsaria.view.ButtonLinearLayout;

public class FriendDataActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.FriendDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. A layout missing one of these ids makes bind fail with the quoted
   * field description before any later field is assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_friend_circle, "field 'layout_friend_circle'");
    target.layout_friend_circle = (ButtonLinearLayout) finder.castView(view, R.id.layout_friend_circle, "field 'layout_friend_circle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tv_type'");
    target.tv_type = (TextView) finder.castView(view, R.id.tv_type, "field 'tv_type'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = (TextView) finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = (ImageView) finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tv_height'");
    target.tv_height = (TextView) finder.castView(view, R.id.tv_height, "field 'tv_height'");
    view = finder.findRequiredView(source, R.id.tv_initial_weight, "field 'tv_initial_weight'");
    target.tv_initial_weight = (TextView) finder.castView(view, R.id.tv_initial_weight, "field 'tv_initial_weight'");
    view = finder.findRequiredView(source, R.id.tv_expect_weight, "field 'tv_expect_weight'");
    target.tv_expect_weight = (TextView) finder.castView(view, R.id.tv_expect_weight, "field 'tv_expect_weight'");
  }

  /**
   * After this every bound field reads null.
   */
  @Override public void unbind(T target) {
    target.layout_friend_circle = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.iv_head = null;
    target.tv_height = null;
    target.tv_initial_weight = null;
    target.tv_expect_weight = null;
  }
}
