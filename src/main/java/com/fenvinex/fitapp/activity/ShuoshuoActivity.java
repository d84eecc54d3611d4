package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvinex.fitapp.R;

import valsaria.model.BaseAttribute;

/**
 * 说说：自己发布的动态
 */
public class ShuoshuoActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleTextStringId = R.string.shuoshuo;
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ShuoshuoActivity.class);
        activity.startActivity(intent);
    }
}
