package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 意见反馈
 */
public class OpinionActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "意见反馈";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, OpinionActivity.class);
        activity.startActivity(intent);
    }
}
