/*
 * Binds the fragment's views from its inflated layout into its fields and clears them again. bind
 * finds each view by id with findRequiredView, passing a field description for the error it
 * reports when the view is absent, then castView converts it to the field's declared type. unbind
 * nulls the same ten fields, so the fragment stops holding the old view tree.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class WeightdatabaseFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.WeightdatabaseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls must keep the id the fragment declares in its Bind annotation, or the field
   * receives a different view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lc_record, "field 'mChart'");
    target.mChart = finder.castView(view, R.id.lc_record, "field 'mChart'");
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.layout_char, "field 'layout_char'");
    target.layout_char = finder.castView(view, R.id.layout_char, "field 'layout_char'");
    view = finder.findRequiredView(source, R.id.iv_char_arrow, "field 'iv_char_arrow'");
    target.iv_char_arrow = finder.castView(view, R.id.iv_char_arrow, "field 'iv_char_arrow'");
    // The layout id is spelled scollView while the field is scrollView; both spellings have to
    // match their own side.
    view = finder.findRequiredView(source, R.id.scollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_urineKetone, "field 'tv_urineKetone'");
    target.tv_urineKetone = finder.castView(view, R.id.tv_urineKetone, "field 'tv_urineKetone'");
    view = finder.findRequiredView(source, R.id.tv_waistline, "field 'tv_waistline'");
    target.tv_waistline = finder.castView(view, R.id.tv_waistline, "field 'tv_waistline'");
    view = finder.findRequiredView(source, R.id.tv_szy, "field 'tv_szy'");
    target.tv_szy = finder.castView(view, R.id.tv_szy, "field 'tv_szy'");
    view = finder.findRequiredView(source, R.id.tv_ssy, "field 'tv_ssy'");
    target.tv_ssy = finder.castView(view, R.id.tv_ssy, "field 'tv_ssy'");
    view = finder.findRequiredView(source, R.id.tv_bloodSugar, "field 'tv_bloodSugar'");
    target.tv_bloodSugar = finder.castView(view, R.id.tv_bloodSugar, "field 'tv_bloodSugar'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order, so none keeps a reference to a
   * detached view.
   */
  @Override public void unbind(T target) {
    target.mChart = null;
    target.gv = null;
    target.layout_char = null;
    target.iv_char_arrow = null;
    target.scrollView = null;
    target.tv_urineKetone = null;
    target.tv_waistline = null;
    target.tv_szy = null;
    target.tv_ssy = null;
    target.tv_bloodSugar = null;
  }
}
