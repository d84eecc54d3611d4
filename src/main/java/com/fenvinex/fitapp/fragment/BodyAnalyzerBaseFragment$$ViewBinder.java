/*
 * Looks up the nineteen views that BodyAnalyzerBaseFragment declares: one ScrollView, sixteen
 * TextViews and two ImageViews. It casts each to its field's type and stores it on the fragment.
 * unbind nulls the same nineteen fields. BodyAnalyzerFragment's binder extends this class and
 * calls super first, so these views must also exist in the subclass's layout.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

/**
 * The type bound T accepts BodyAnalyzerBaseFragment or any subclass, which lets
 * BodyAnalyzerFragment's binder reuse this class through inheritance.
 */
public class BodyAnalyzerBaseFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BodyAnalyzerBaseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each lookup is followed by a cast into the
    // matching field.
    View view;
    // Every lookup is a required one, so if any of these ids is missing from the inflated layout,
    // binding stops with an error that names the quoted field. The field is spelled scollView in
    // the fragment, and the string must match that name to be useful in the message.
    view = finder.findRequiredView(source, R.id.scollView, "field 'scollView'");
    // The explicit type argument fixes the cast target, so a layout that uses a different widget
    // class for this id fails at this line instead of at a later use.
    target.scollView = finder.<ScrollView>castView(view, R.id.scollView, "field 'scollView'");
    view = finder.findRequiredView(source, R.id.tv_check_date, "field 'tv_check_date'");
    target.tv_check_date = finder.<TextView>castView(view, R.id.tv_check_date, "field 'tv_check_date'");
    view = finder.findRequiredView(source, R.id.tv_metabolism, "field 'tv_metabolism'");
    target.tv_metabolism = finder.<TextView>castView(view, R.id.tv_metabolism, "field 'tv_metabolism'");
    view = finder.findRequiredView(source, R.id.tv_skeletalmuscle, "field 'tv_skeletalmuscle'");
    target.tv_skeletalmuscle = finder.<TextView>castView(view, R.id.tv_skeletalmuscle, "field 'tv_skeletalmuscle'");
    view = finder.findRequiredView(source, R.id.tv_blood, "field 'tv_blood'");
    target.tv_blood = finder.<TextView>castView(view, R.id.tv_blood, "field 'tv_blood'");
    view = finder.findRequiredView(source, R.id.tv_fatcontent, "field 'tv_fatcontent'");
    target.tv_fatcontent = finder.<TextView>castView(view, R.id.tv_fatcontent, "field 'tv_fatcontent'");
    view = finder.findRequiredView(source, R.id.tv_muscleweight, "field 'tv_muscleweight'");
    target.tv_muscleweight = finder.<TextView>castView(view, R.id.tv_muscleweight, "field 'tv_muscleweight'");
    view = finder.findRequiredView(source, R.id.tv_whr, "field 'tv_whr'");
    target.tv_whr = finder.<TextView>castView(view, R.id.tv_whr, "field 'tv_whr'");
    view = finder.findRequiredView(source, R.id.tv_obesityrate, "field 'tv_obesityrate'");
    target.tv_obesityrate = finder.<TextView>castView(view, R.id.tv_obesityrate, "field 'tv_obesityrate'");
    view = finder.findRequiredView(source, R.id.tv_bmi, "field 'tv_bmi'");
    target.tv_bmi = finder.<TextView>castView(view, R.id.tv_bmi, "field 'tv_bmi'");
    view = finder.findRequiredView(source, R.id.tv_vfa, "field 'tv_vfa'");
    target.tv_vfa = finder.<TextView>castView(view, R.id.tv_vfa, "field 'tv_vfa'");
    view = finder.findRequiredView(source, R.id.tv_healthgrade, "field 'tv_healthgrade'");
    target.tv_healthgrade = finder.<TextView>castView(view, R.id.tv_healthgrade, "field 'tv_healthgrade'");
    view = finder.findRequiredView(source, R.id.tv_visceralfat, "field 'tv_visceralfat'");
    target.tv_visceralfat = finder.<TextView>castView(view, R.id.tv_visceralfat, "field 'tv_visceralfat'");
    // iv_1 and iv_2 are the two thumbnail slots that the fragment fills with the first and second
    // report images and uses as click targets.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'iv_1'");
    target.iv_1 = finder.<ImageView>castView(view, R.id.iv_1, "field 'iv_1'");
    view = finder.findRequiredView(source, R.id.iv_2, "field 'iv_2'");
    target.iv_2 = finder.<ImageView>castView(view, R.id.iv_2, "field 'iv_2'");
    // These four TextViews are declared after the other fields in the fragment, and they are bound
    // in the same pass, in declaration order.
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tv_weight'");
    target.tv_weight = finder.<TextView>castView(view, R.id.tv_weight, "field 'tv_weight'");
    view = finder.findRequiredView(source, R.id.tv_bodyFat, "field 'tv_bodyFat'");
    target.tv_bodyFat = finder.<TextView>castView(view, R.id.tv_bodyFat, "field 'tv_bodyFat'");
    view = finder.findRequiredView(source, R.id.tv_bodyFatRate, "field 'tv_bodyFatRate'");
    target.tv_bodyFatRate = finder.<TextView>castView(view, R.id.tv_bodyFatRate, "field 'tv_bodyFatRate'");
    view = finder.findRequiredView(source, R.id.tv_waistCircumference, "field 'tv_waistCircumference'");
    target.tv_waistCircumference = finder.<TextView>castView(view, R.id.tv_waistCircumference, "field 'tv_waistCircumference'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the fragment no longer points
   * at the view tree. Any new field added to bind also needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.scollView = null;
    target.tv_check_date = null;
    target.tv_metabolism = null;
    target.tv_skeletalmuscle = null;
    target.tv_blood = null;
    target.tv_fatcontent = null;
    target.tv_muscleweight = null;
    target.tv_whr = null;
    target.tv_obesityrate = null;
    target.tv_bmi = null;
    target.tv_vfa = null;
    target.tv_healthgrade = null;
    target.tv_visceralfat = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.tv_weight = null;
    target.tv_bodyFat = null;
    target.tv_bodyFatRate = null;
    target.tv_waistCircumference = null;
  }
}
