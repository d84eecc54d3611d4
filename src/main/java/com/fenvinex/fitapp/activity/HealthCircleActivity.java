package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 健康圈
 */
public class HealthCircleActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "健康圈";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HealthCircleActivity.class);
        activity.startActivity(intent);
    }
}
