/*
 * Binds the name label, out-of-limits label and arrow icon of a group header row into a
 * GViewHolder, and sets them back to null on unbind. As in the other binders, a required id
 * missing from the row layout makes bind fail with the quoted field name.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BodyCheckBaseFragment$GViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BodyCheckBaseFragment.GViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_out_of_limits, "field 'tv_out_of_limits'");
    target.tv_out_of_limits = finder.castView(view, R.id.tv_out_of_limits, "field 'tv_out_of_limits'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'");
    target.iv_arrow = finder.castView(view, R.id.iv_arrow, "field 'iv_arrow'");
  }

  @Override
  public void unbind(T target) {
    target.tv_name = null;
    target.tv_out_of_limits = null;
    target.iv_arrow = null;
  }
}
