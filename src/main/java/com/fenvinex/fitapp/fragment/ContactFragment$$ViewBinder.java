/*
 * Connects the six view fields of a ContactFragment to views looked up by id in the given source,
 * and clears them again on unbind. Each field takes two steps: findRequiredView fetches the view,
 * then castView converts it to the field's type. The quoted string names the field in the error
 * Butter Knife raises when a required view is missing.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.contact.SideBarView;

public class ContactFragment$$ViewBinder<T extends ContactFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of the lookups does not matter, because each view is found by its own id. Every
   * field must have a matching id in the layout, so removing a view from the layout makes binding
   * fail here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sidebarview, "field 'sideBarView'");
    target.sideBarView = finder.castView(view, R.id.sidebarview, "field 'sideBarView'");
    view = finder.findRequiredView(source, R.id.tip, "field 'mTip'");
    target.mTip = finder.castView(view, R.id.tip, "field 'mTip'");
    view = finder.findRequiredView(source, R.id.tv_no_search_result, "field 'tv_no_search_result'");
    target.tv_no_search_result = finder.castView(view, R.id.tv_no_search_result, "field 'tv_no_search_result'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.et_key, "field 'et_key'");
    target.et_key = finder.castView(view, R.id.et_key, "field 'et_key'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
  }

  /**
   * Sets the same six fields to null, so the fragment may only touch these views between bind and
   * unbind.
   */
  @Override public void unbind(T target) {
    target.sideBarView = null;
    target.mTip = null;
    target.tv_no_search_result = null;
    target.mListview = null;
    target.et_key = null;
    target.iv_search = null;
  }
}
