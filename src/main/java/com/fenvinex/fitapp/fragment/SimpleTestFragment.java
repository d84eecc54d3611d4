/*
 * A screen with no title that inflates fragment_simple_test and holds one bluetooth button.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

public class SimpleTestFragment extends FitBaseFragment{

    @Bind(R.id.bluetooth)
    Button       bluetooth;

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        ba.mHasTitle = false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_simple_test,null);
    }
    @Override
    protected void initView() {
    }

    /**
     * Gives the fragment an empty but non-null arguments bundle.
     */
    public static SimpleTestFragment newInstance(){
        SimpleTestFragment newFragment = new SimpleTestFragment();
        Bundle bundle = new Bundle();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attached listener has an empty body, so tapping the button has no effect.
        bluetooth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
