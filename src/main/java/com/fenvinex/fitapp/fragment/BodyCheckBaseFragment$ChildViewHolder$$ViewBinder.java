/*
 * Binds the views of the single child row shown under each group into a ChildViewHolder: the
 * details block, the disease and medication texts, and the inner ListView that holds the check
 * table. It clears them again on unbind. Each lookup goes through findRequiredView and castView,
 * so a missing id, or a view whose class differs from the field type, stops binding with an error
 * naming the field.
 */
package com.fenvinex.fitapp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenvinex.fitapp.R;

public class BodyCheckBaseFragment$ChildViewHolder$$ViewBinder<T extends com.fenvinex.fitapp.fragment.BodyCheckBaseFragment.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_details, "field 'layout_details'");
    target.layout_details = finder.castView(view, R.id.layout_details, "field 'layout_details'");
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tv_disease_name'");
    target.tv_disease_name = finder.castView(view, R.id.tv_disease_name, "field 'tv_disease_name'");
    view = finder.findRequiredView(source, R.id.tv_use_drug, "field 'tv_use_drug'");
    target.tv_use_drug = finder.castView(view, R.id.tv_use_drug, "field 'tv_use_drug'");
    view = finder.findRequiredView(source, R.id.tv_use_drug_style, "field 'tv_use_drug_style'");
    target.tv_use_drug_style = finder.castView(view, R.id.tv_use_drug_style, "field 'tv_use_drug_style'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    // castView checks that lv_data really is a ListView in the child layout, because the field is
    // declared as one.
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
  }

  @Override
  public void unbind(T target) {
    target.layout_details = null;
    target.tv_disease_name = null;
    target.tv_use_drug = null;
    target.tv_use_drug_style = null;
    target.lv_data = null;
  }
}
