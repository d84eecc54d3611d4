package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 签到日历
 */
public class SingInActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "签到";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SingInActivity.class);
        activity.startActivity(intent);
    }
}
