package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvinex.fitapp.model.FitChannel;

import valsaria.model.BaseAttribute;

import java.util.ArrayList;

/**
 * 全部频道（更多）
 */
public class FitCircleMoreActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "全部频道";
    }

    public static void launch(Activity activity, ArrayList<FitChannel> channels) {
        Intent intent = new Intent(activity, FitCircleMoreActivity.class);
        intent.putExtra("channels", channels);
        activity.startActivity(intent);
    }
}
