/*
 * Fragment that inflates the weight-phone layout and switches off the base class title flag. Its
 * single image view is filled in by its companion view binder. Its data, view and selection hooks
 * do nothing.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.fragment.BackHandledInterface;
import valsaria.fragment.FengBaseFragment;
import valsaria.model.BaseAttribute;

public class WeightPhoneFragment extends FitBaseFragment implements
        BackHandledInterface {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Bind(R.id.iv_weight_phone)
    ImageView iv_weight_phone;
    @Override
    protected void initData() {


    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        // Inflated without a parent, so the root element's layout parameters are not resolved
        // against any container.
        rootView = inflater.inflate(R.layout.fragment_weight_phone, null);
    }

    @Override
    protected void initView() {

    }

    @Override
    public void setSelectedFragment(FengBaseFragment selectedFragment) {

    }

    public static WeightPhoneFragment newInstance() {
        WeightPhoneFragment newFragment = new WeightPhoneFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    public static WeightPhoneFragment newInstance(int ftype) {
        WeightPhoneFragment newFragment = new WeightPhoneFragment();
        Bundle bundle = new Bundle();
        // Same as the no-argument factory, except the bundle also carries ftype under the key
        // "ftype".
        bundle.putInt("ftype", ftype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

}
