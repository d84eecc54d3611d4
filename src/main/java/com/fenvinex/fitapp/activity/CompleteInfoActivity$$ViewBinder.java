/*
 * Copies the twelve views of the CompleteInfoActivity layout into the activity's matching fields,
 * and clears them again. bind looks up each id in the given source through the ButterKnife finder,
 * casts the view to the field's declared type and stores it on the target. unbind sets the same
 * fields back to null. bind must run before the activity touches any of these fields, because they
 * are null until then and are null again after unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CompleteInfoActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.CompleteInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding fail
   * instead of leaving that field null. The quoted field name is what the finder reports in its
   * error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'et_height'");
    target.et_height = (EditText) finder.castView(view, R.id.et_height, "field 'et_height'");
    view = finder.findRequiredView(source, R.id.et_waistline, "field 'et_waistline'");
    target.et_waistline = (EditText) finder.castView(view, R.id.et_waistline, "field 'et_waistline'");
    view = finder.findRequiredView(source, R.id.et_begining_weight, "field 'et_begining_weight'");
    target.et_begining_weight = (EditText) finder.castView(view, R.id.et_begining_weight, "field 'et_begining_weight'");
    view = finder.findRequiredView(source, R.id.et_hipline, "field 'et_hipline'");
    target.et_hipline = (EditText) finder.castView(view, R.id.et_hipline, "field 'et_hipline'");
    view = finder.findRequiredView(source, R.id.et_hope_weight, "field 'et_hope_weight'");
    target.et_hope_weight = (EditText) finder.castView(view, R.id.et_hope_weight, "field 'et_hope_weight'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday'");
    target.tv_birthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tv_birthday'");
    view = finder.findRequiredView(source, R.id.iv_birthday, "field 'iv_birthday'");
    target.iv_birthday = (ImageView) finder.castView(view, R.id.iv_birthday, "field 'iv_birthday'");
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'rg_sex'");
    target.rg_sex = (RadioGroup) finder.castView(view, R.id.rg_sex, "field 'rg_sex'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rb_man'");
    target.rb_man = (RadioButton) finder.castView(view, R.id.rb_man, "field 'rb_man'");
    view = finder.findRequiredView(source, R.id.rb_wonam, "field 'rb_wonam'");
    target.rb_wonam = (RadioButton) finder.castView(view, R.id.rb_wonam, "field 'rb_wonam'");
    // tv_ok is bound last, so a failure on any earlier id stops before the remaining fields are
    // set.
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tv_ok'");
    target.tv_ok = (TextView) finder.castView(view, R.id.tv_ok, "field 'tv_ok'");
  }

  /**
   * Clears exactly the fields that bind set, so the target keeps no reference to the released
   * views.
   */
  @Override public void unbind(T target) {
    target.et_name = null;
    target.et_height = null;
    target.et_waistline = null;
    target.et_begining_weight = null;
    target.et_hipline = null;
    target.et_hope_weight = null;
    target.tv_birthday = null;
    target.iv_birthday = null;
    target.rg_sex = null;
    target.rb_man = null;
    target.rb_wonam = null;
    target.tv_ok = null;
  }
}
