/*
 * Reuses StoryActivity under the title 健康百科; launch opens it with the "type" extra set to 2.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 健康百科
 */
public class HealthCyclopediaActivity extends StoryActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "健康百科";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, HealthCyclopediaActivity.class);
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }
}
