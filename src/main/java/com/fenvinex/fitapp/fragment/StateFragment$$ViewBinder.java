/*
 * Binds the four views StateFragment uses: the embedded StateFilterView, a title layout and two
 * icons. Because state_filter is cast to StateFilterView, the layout must declare that custom
 * view. Its XML constructor has already inflated and wired its own tiles by the time this binder
 * runs. unbind clears all four fields so the fragment drops its view references.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class StateFragment$$ViewBinder<T extends com.fenvinex.fitapp.fragment.StateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_filter, "field 'state_filter'");
    target.state_filter = (StateFilterView) finder.castView(view, R.id.state_filter, "field 'state_filter'");
    view = finder.findRequiredView(source, R.id.layout_chat_title, "field 'layout_chat_title'");
    target.layout_chat_title = (LinearLayout) finder.castView(view, R.id.layout_chat_title, "field 'layout_chat_title'");
    view = finder.findRequiredView(source, R.id.iv_sign_in, "field 'iv_sign_in'");
    target.iv_sign_in = (ImageView) finder.castView(view, R.id.iv_sign_in, "field 'iv_sign_in'");
    view = finder.findRequiredView(source, R.id.iv_alarm, "field 'iv_alarm'");
    target.iv_alarm = (ImageView) finder.castView(view, R.id.iv_alarm, "field 'iv_alarm'");
  }

  @Override public void unbind(T target) {
    target.state_filter = null;
    target.layout_chat_title = null;
    target.iv_sign_in = null;
    target.iv_alarm = null;
  }
}
