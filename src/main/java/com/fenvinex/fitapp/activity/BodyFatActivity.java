package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import valsaria.model.BaseAttribute;

/**
 * 体脂测量（蓝牙体脂秤）
 */
public class BodyFatActivity extends FitBaseActivity {
    HorizontalBarChart mChart;
    TextView tv_weight, tv_bmi, tv_water, tv_fat, tv_bone_weight, tv_muscle, tv_visceral_fat, tv_base_data;
    TextView tv_weight_state, tv_bmi_state, tv_water_state, tv_fat_state, tv_bone_weight_state, tv_muscle_state, tv_visceral_fat_state, tv_base_data_state;
    TextView tv_norm_weight, tv_norm_bmi, tv_norm_water, tv_norm_fat, tv_norm_bone, tv_norm_muscle, tv_norm_visceral_fat, tv_norm_kcal;
    View layout_linking;
    TextView tv_link_state, tv_attention, tv_refresh;

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "体脂";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, BodyFatActivity.class);
        activity.startActivity(intent);
    }
}
