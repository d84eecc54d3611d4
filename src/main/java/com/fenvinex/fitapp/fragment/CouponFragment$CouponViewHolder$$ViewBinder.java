/*
 * Connects the eight row views of a coupon list item to the fields of
 * CouponFragment.CouponViewHolder, and clears them on unbind. Each view is fetched with
 * findRequiredView and converted to the field's type with castView. If any id is absent from the
 * item layout, binding fails with the quoted field name.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class CouponFragment$CouponViewHolder$$ViewBinder<T extends CouponFragment.CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The item layout must contain all eight ids, because every lookup is required. The field types
   * must match the views: an ImageView for tag_coupon, a FrameLayout for layout_coupon, and
   * TextViews for the rest.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag_coupon, "field 'tag_coupon'");
    target.tag_coupon = finder.castView(view, R.id.tag_coupon, "field 'tag_coupon'");
    view = finder.findRequiredView(source, R.id.tv_face, "field 'tv_face'");
    target.tv_face = finder.castView(view, R.id.tv_face, "field 'tv_face'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = finder.castView(view, R.id.tv_line, "field 'tv_line'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tv_data'");
    target.tv_data = finder.castView(view, R.id.tv_data, "field 'tv_data'");
    view = finder.findRequiredView(source, R.id.tv_end_day, "field 'tv_end_day'");
    target.tv_end_day = finder.castView(view, R.id.tv_end_day, "field 'tv_end_day'");
    view = finder.findRequiredView(source, R.id.layout_coupon, "field 'layout_coupon'");
    target.layout_coupon = finder.castView(view, R.id.layout_coupon, "field 'layout_coupon'");
  }

  /**
   * Nulls all eight fields so the holder no longer points at its row views.
   */
  @Override public void unbind(T target) {
    target.tag_coupon = null;
    target.tv_face = null;
    target.tv_name = null;
    target.tv_line = null;
    target.tv_content = null;
    target.tv_data = null;
    target.tv_end_day = null;
    target.layout_coupon = null;
  }
}
