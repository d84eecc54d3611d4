package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 热量记录：按月查看
 */
public class HeatRecordActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "热量记录";
    }

    /**
     * @param startDate 用户创建月份 yyyy-MM，可为空
     */
    public static void launch(Activity activity, String startDate) {
        Intent intent = new Intent(activity, HeatRecordActivity.class);
        intent.putExtra("startDate", startDate);
        activity.startActivity(intent);
    }
}
