package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

/**
 * 每日记录：体重、血压、血糖等记录的时间线
 */
public class DailyrecordActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.everyday_record;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, DailyrecordActivity.class);
        activity.startActivity(intent);
    }
}
