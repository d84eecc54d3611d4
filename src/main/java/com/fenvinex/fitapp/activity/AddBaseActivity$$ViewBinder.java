/*
 * Looks up six views of an AddBaseActivity by resource id and assigns them to its list, search
 * box, search button, selection label, selection image and no-results label fields, then clears
 * those same fields again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

// Generated code from Butter Knife. Do not modify!
public class AddBaseActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.AddBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the field when the id is absent from the
   * source layout. castView then converts the found view to the field's declared type, so the
   * layout's view types must match the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.tv_select_name, "field 'tv_select_name'");
    target.tv_select_name = finder.castView(view, R.id.tv_select_name, "field 'tv_select_name'");
    view = finder.findRequiredView(source, R.id.tv_search_type, "field 'tv_search_type'");
    target.tv_search_type = finder.castView(view, R.id.tv_search_type, "field 'tv_search_type'");
    view = finder.findRequiredView(source, R.id.iv_select_pic, "field 'iv_select_pic'");
    target.iv_select_pic = finder.castView(view, R.id.iv_select_pic, "field 'iv_select_pic'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views after unbinding. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.iv_search = null;
    target.et_search = null;
    target.tv_select_name = null;
    target.tv_search_type = null;
    target.iv_select_pic = null;
  }
}
