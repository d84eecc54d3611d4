package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 体重数据：指标与照片
 */
public class WeightDataActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "体重数据";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, WeightDataActivity.class);
        activity.startActivity(intent);
    }
}
