package com.fenvinex.fitapp.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import valsaria.model.BaseAttribute;

/**
 * 我的积分
 */
public class IntegrationActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "我的积分";
    }

    /**
     * @param integration 总积分；积分变化时 RESULT_OK（请求码 112）
     */
    public static void launch(Fragment fragment, String integration) {
        Intent intent = new Intent(fragment.getActivity(), IntegrationActivity.class);
        intent.putExtra("integration", integration);
        fragment.startActivityForResult(intent, 112);
    }
}
