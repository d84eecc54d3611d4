/*
 * A fragment that only inflates fragment_bluetooth_test. Its data, view and title hooks are empty,
 * and onCreateView simply returns what the base class builds.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

public class BluetoothTestFragment extends FitBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    /**
     * The attribute is left unchanged, unlike the sibling fragments that clear mHasTitle.
     */
    @Override
    protected void setTitle(BaseAttribute baseAttribute) {
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_bluetooth_test,null);
    }



    /**
     * Attaches an empty argument Bundle, and the fragment reads no arguments.
     */
    public static BluetoothTestFragment newInstance() {
        BluetoothTestFragment newFragment = new BluetoothTestFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
