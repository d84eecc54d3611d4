package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 好友的个人动态，或一条动态及其回复
 */
public class FriendPersonalCircleActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "个人动态";
    }

    /**
     * @param id 好友用户id
     */
    public static void launch(Activity activity, String id) {
        Intent intent = new Intent(activity, FriendPersonalCircleActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * @param fid 动态id
     */
    public static void launchFid(Activity activity, String fid) {
        Intent intent = new Intent(activity, FriendPersonalCircleActivity.class);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }
}
