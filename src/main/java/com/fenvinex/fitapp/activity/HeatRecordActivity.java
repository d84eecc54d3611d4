/*
 * Month-by-month calorie record that reuses WeighRecordActivity's month paging and changes only
 * the title and the page built for each month. launch passes startDate as an extra under that key.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvinex.fitapp.fragment.HeatRecordFragment;

import valsaria.model.BaseAttribute;

/**
 * 热量记录：按月查看，与体重记录同样翻月
 */
public class HeatRecordActivity extends WeighRecordActivity {

    @Override
    protected Fragment newPage(String month) {
        // The month string is passed to the fragment unchanged.
        return HeatRecordFragment.newInstance(month);
    }

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "热量记录";
    }

    /**
     * @param startDate 用户创建月份 yyyy-MM，为空时向服务器查询
     */
    public static void launch(Activity activity, String startDate) {
        Intent intent = new Intent(activity, HeatRecordActivity.class);
        intent.putExtra("startDate", startDate);
        activity.startActivity(intent);
    }
}
