package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;

import valsaria.model.BaseAttribute;

/**
 * 体脂测量（蓝牙体脂秤）
 */
public class BodyFatActivity extends FitBaseActivity {
    @Bind(R.id.horizontal_chart)
    HorizontalBarChart mChart;
    @Bind(R.id.tv_weight_state)
    TextView tv_weight_state;
    @Bind(R.id.tv_bmi_state)
    TextView tv_bmi_state;
    @Bind(R.id.tv_water_state)
    TextView tv_water_state;
    @Bind(R.id.tv_fat_state)
    TextView tv_fat_state;
    @Bind(R.id.tv_bone_weight_state)
    TextView tv_bone_weight_state;
    @Bind(R.id.tv_muscle_state)
    TextView tv_muscle_state;
    @Bind(R.id.tv_visceral_fat_state)
    TextView tv_visceral_fat_state;
    @Bind(R.id.tv_base_data_state)
    TextView tv_base_data_state;
    @Bind(R.id.tv_weight)
    TextView tv_weight;
    @Bind(R.id.tv_bmi)
    TextView tv_bmi;
    @Bind(R.id.tv_water)
    TextView tv_water;
    @Bind(R.id.tv_fat)
    TextView tv_fat;
    @Bind(R.id.tv_bone_weight)
    TextView tv_bone_weight;
    @Bind(R.id.tv_muscle)
    TextView tv_muscle;
    @Bind(R.id.tv_visceral_fat)
    TextView tv_visceral_fat;
    @Bind(R.id.tv_base_data)
    TextView tv_base_data;
    @Bind(R.id.tv_norm_weight)
    TextView tv_norm_weight;
    @Bind(R.id.tv_norm_bmi)
    TextView tv_norm_bmi;
    @Bind(R.id.tv_norm_water)
    TextView tv_norm_water;
    @Bind(R.id.tv_norm_fat)
    TextView tv_norm_fat;
    @Bind(R.id.tv_norm_bone)
    TextView tv_norm_bone;
    @Bind(R.id.tv_norm_muscle)
    TextView tv_norm_muscle;
    @Bind(R.id.tv_norm_visceral_fat)
    TextView tv_norm_visceral_fat;
    @Bind(R.id.tv_norm_kcal)
    TextView tv_norm_kcal;
    @Bind(R.id.layout_linking)
    View layout_linking;
    @Bind(R.id.tv_link_state)
    TextView tv_link_state;
    @Bind(R.id.tv_attention)
    TextView tv_attention;
    @Bind(R.id.tv_refresh)
    TextView tv_refresh;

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
