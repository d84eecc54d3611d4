/*
 * Generated ButterKnife binder for CommonlistsViewHolder. It looks up the image, title, intro,
 * time and root views by id inside the holder's source and stores them in the holder's fields.
 * unbind clears those fields again.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CommonlistsFragment$CommonlistsViewHolder$$ViewBinder<T extends CommonlistsFragment.CommonlistsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is a required view, so the item layout bound to this holder must contain all five ids
   * or bind fails. castView gives each view its field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_news_pic, "field 'iv_news_pic'");
    target.iv_news_pic = finder.castView(view, R.id.iv_news_pic, "field 'iv_news_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_creattime, "field 'tv_creattime'");
    target.tv_creattime = finder.castView(view, R.id.tv_creattime, "field 'tv_creattime'");
    view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layout_root_view'");
    target.layout_root_view = finder.castView(view, R.id.layout_root_view, "field 'layout_root_view'");
  }

  /**
   * Clears the same five fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.iv_news_pic = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_creattime = null;
    target.layout_root_view = null;
  }
}
