/*
 * News list screen: launch() starts it with extra type 1, and onInitAttribute replaces the
 * inherited title with 资讯 after the superclass has set its own.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 资讯列表
 */
public class NewsActivity extends StoryActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "资讯";
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewsActivity.class);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }
}
