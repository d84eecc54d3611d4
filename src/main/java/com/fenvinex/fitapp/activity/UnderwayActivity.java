/*
 * Screen that sets only its title over FitBaseActivity's defaults; launch starts it from the given
 * activity with a plain intent.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 功能开发中（减重问卷）
 */
public class UnderwayActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "减重问卷";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, UnderwayActivity.class);
        activity.startActivity(intent);
    }
}
