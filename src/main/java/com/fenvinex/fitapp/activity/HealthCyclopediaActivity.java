package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 健康百科
 */
public class HealthCyclopediaActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "健康百科";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HealthCyclopediaActivity.class);
        activity.startActivity(intent);
    }
}
