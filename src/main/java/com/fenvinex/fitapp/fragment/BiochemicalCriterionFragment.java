/*
 * Shows one of two promotional screens, chosen by the integer "type" that newInstance stores in
 * the arguments and initData reads back. Type 0 picks the first image and text, and any other
 * value picks the second. Tapping the VIP image opens VipCenterActivity.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.VipCenterActivity;

import valsaria.model.BaseAttribute;

public class BiochemicalCriterionFragment extends FitBaseFragment{

    /**
     * Stays 0 when the fragment has no arguments, so a fragment created without newInstance shows
     * the type-0 screen.
     */
    private int type ;
    @Bind(R.id.iv_type)
    ImageView iv_type;
    @Bind(R.id.iv_vip)
    ImageView iv_vip;
    @Bind(R.id.tv_type)
    TextView tv_type;

    @Override
    protected void initData() {
        if(getArguments() != null){
            type = getArguments().getInt("type");
        }
        // Only 0 is tested, so type 1 and type 7 both get bg_type_1 and the second text.
        iv_type.setImageResource(type == 0 ? R.mipmap.bg_type_0: R.mipmap.bg_type_1);
        tv_type.setText(type == 0 ?"专业化点评，合理化建议\n让您健康享“瘦”":"八大数据，智能化分析\n让您随时掌控健康动态");
        iv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                VipCenterActivity.launch(mActivity);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setTitle(BaseAttribute baseAttribute) {
        // Clears the title flag on the attribute object passed in, as the other fragments here do.
        baseAttribute.mHasTitle =false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // applied from any container.
        rootView = inflater.inflate(R.layout.fragment_biochemicalcriterion,null);
    }

    /**
     * Puts the type into the argument Bundle so initData can read it back, and so the value
     * survives when the system recreates the fragment from its arguments.
     */
    public static BiochemicalCriterionFragment newInstance(int type) {
        BiochemicalCriterionFragment newFragment = new BiochemicalCriterionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
