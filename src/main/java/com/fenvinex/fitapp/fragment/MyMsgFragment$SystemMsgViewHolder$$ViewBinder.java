/*
 * Links the four views of a message row to a MyMsgFragment SystemMsgViewHolder. bind finds each
 * required id under the row's source view, casts it to the field's type and stores it. unbind sets
 * the four fields back to null.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public  class MyMsgFragment$SystemMsgViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.fragment.MyMsgFragment.SystemMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_creattime, "field 'tv_creattime'");
    target.tv_creattime = finder.castView(view, R.id.tv_creattime, "field 'tv_creattime'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tv_msg'");
    target.tv_msg = finder.castView(view, R.id.tv_msg, "field 'tv_msg'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'iv_red_point'");
    target.iv_red_point = finder.castView(view, R.id.iv_red_point, "field 'iv_red_point'");
  }

  @Override
  public void unbind(T target) {
    // The holder's own itemView field is not touched here; the holder's constructor sets it.
    target.tv_name = null;
    target.tv_creattime = null;
    target.tv_msg = null;
    target.iv_red_point = null;
  }
}
