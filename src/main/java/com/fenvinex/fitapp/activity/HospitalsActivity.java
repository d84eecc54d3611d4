package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 合作医院：附近或全部医院、专家
 */
public class HospitalsActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "合作医院";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HospitalsActivity.class);
        activity.startActivity(intent);
    }
}
