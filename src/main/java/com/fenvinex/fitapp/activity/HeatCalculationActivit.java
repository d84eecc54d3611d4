package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

/**
 * 热量计算：每日饮食摄入与运动消耗
 */
public class HeatCalculationActivit extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "热量计算";
        ba.mActivityLayoutId = R.layout.activity_heatcalculation;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HeatCalculationActivit.class);
        activity.startActivity(intent);
    }
}
