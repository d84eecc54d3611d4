package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

/**
 * 新会员中心
 */
public class NewvipcenterActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.vip_center;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewvipcenterActivity.class);
        activity.startActivity(intent);
    }
}
