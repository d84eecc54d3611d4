/*
 * Binds the three views of a news row to NewsViewHolder's fields by resource id, and clears them
 * again on unbind.
 */
package com.fenvinex.fitapp.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class NewsBaseActivity$NewsViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.activity.NewsBaseActivity.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id;
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_news_pic, "field 'iv_news_pic'");
    target.iv_news_pic = finder.castView(view, R.id.iv_news_pic, "field 'iv_news_pic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {

    // Nulling the fields drops the holder's references to the row views.
    target.iv_news_pic = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
