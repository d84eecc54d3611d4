/*
 * Connects the banner holder's single BGABanner field to the view with id banner_main_zoom,
 * failing if that view is missing, and clears the field on unbind.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenvinex.fitapp.R;

public class ActiconCenterFragment$BannerViewHolder$$ViewBinder<T extends ActiconCenterFragment.BannerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_main_zoom, "field 'banner_main_zoom'");
    target.banner_main_zoom = finder.castView(view, R.id.banner_main_zoom, "field 'banner_main_zoom'");
  }

  @Override public void unbind(T target) {
    target.banner_main_zoom = null;
  }
}
