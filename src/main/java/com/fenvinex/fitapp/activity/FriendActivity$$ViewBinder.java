/*
 * Finds the two tab labels and the view pager of the friends screen by id in the source, casts
 * them and assigns them to the target activity. unbind resets all three to null. The pager's id is
 * vp while its field is viewPager, and the description string names the field.
 */
package com.fenvinex.fitapp.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class FriendActivity$$ViewBinder<T extends com.fenvinex.fitapp.activity.FriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lately_friend, "field 'tv_lately_friend'");
    target.tv_lately_friend = (TextView) finder.castView(view, R.id.tv_lately_friend, "field 'tv_lately_friend'");
    view = finder.findRequiredView(source, R.id.tv_friend_list, "field 'tv_friend_list'");
    target.tv_friend_list = (TextView) finder.castView(view, R.id.tv_friend_list, "field 'tv_friend_list'");
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tv_lately_friend = null;
    target.tv_friend_list = null;
    target.viewPager = null;
  }
}
