/*
 * Shows an about page with two buttons. Each opens a fixed web page in ProgressWebViewActivity,
 * one for the user agreement and one for the privacy policy, and passes the page title along. The
 * listeners are set in onCreate, so the bound buttons must exist by then.
 */
package com.fenvinex.fitapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.ProgressWebViewActivity;

import valsaria.model.BaseAttribute;
import valsaria.view.ButtonLinearLayout;

public class NewAboutUsFragment extends FitBaseFragment {

    @Bind(R.id.bt_treaty)
    ButtonLinearLayout bt_treaty;
    @Bind(R.id.bt_policy)
    ButtonLinearLayout bt_policy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getActivity rather than mActivity; each tap starts the web activity with the
        // address and title given here.
        bt_treaty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressWebViewActivity.launch(getActivity(),"http://203.0.113.10:8066/app/healthReport/privacy2.html", "医学体重管理用户使用协议");
            }
        });
        bt_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProgressWebViewActivity.launch(getActivity(),"http://203.0.113.10:8066/app/healthReport/privacy1.html", "隐私保护政策");
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(BaseAttribute ba) {
        // This fragment has no title bar.
        ba.mHasTitle=false;
    }

    @Override
    protected void initRootView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_newaboutus, null);
    }

    @Override
    protected void initView() {

    }

    public static NewAboutUsFragment newInstance() {
        NewAboutUsFragment newFragment = new NewAboutUsFragment();
        Bundle bundle = new Bundle();
        // The bundle stays empty; no code in this fragment reads its arguments.
        newFragment.setArguments(bundle);
        return newFragment;
    }
}
