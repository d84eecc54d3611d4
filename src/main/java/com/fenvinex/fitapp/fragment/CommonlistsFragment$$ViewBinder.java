/*
 * Generated ButterKnife binder for CommonlistsFragment. bind looks up five views by id in the
 * given source and assigns them to the fragment's annotated fields: the search box, the search
 * icon, the list, the search bar frame and the cancel control. unbind sets the same fields back to
 * null. The fragment's code reads these fields, so bind must run before it first touches any of
 * them.
 */
package com.fenvinex.fitapp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CommonlistsFragment$$ViewBinder<T extends CommonlistsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView, which fails with the quoted field description if the
   * id is absent from the source. castView then converts it to the field's declared type. The
   * bound layout must therefore contain all five ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_commentlists, "field 'et_commentlists'");
    target.et_commentlists = finder.castView(view, R.id.et_commentlists, "field 'et_commentlists'");
    view = finder.findRequiredView(source, R.id.iv_commentlists, "field 'iv_commentlists'");
    target.iv_commentlists = finder.castView(view, R.id.iv_commentlists, "field 'iv_commentlists'");
    view = finder.findRequiredView(source, R.id.rv_commonlists, "field 'rv_commonlists'");
    target.rv_commonlists = finder.castView(view, R.id.rv_commonlists, "field 'rv_commonlists'");
    view = finder.findRequiredView(source, R.id.fl_commonlists, "field 'fl_commonlists'");
    target.fl_commonlists = finder.castView(view, R.id.fl_commonlists, "field 'fl_commonlists'");
    view = finder.findRequiredView(source, R.id.cancle_commentlists, "field 'cancle_commentlists'");
    target.cancle_commentlists = finder.castView(view, R.id.cancle_commentlists, "field 'cancle_commentlists'");
  }

  /**
   * Nulls every field assigned in bind, so the fragment stops holding its views once they are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.et_commentlists = null;
    target.iv_commentlists = null;
    target.rv_commonlists = null;
    target.fl_commonlists = null;
    target.cancle_commentlists = null;
  }
}
