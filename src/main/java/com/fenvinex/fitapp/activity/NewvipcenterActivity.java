/*
 * Starts a screen that inherits all of VipCenterActivity's behaviour; only the target class of the
 * launch intent differs.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 新会员中心：内容同会员中心（联系营养师，会员不显示）
 */
public class NewvipcenterActivity extends VipCenterActivity {

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, NewvipcenterActivity.class);
        activity.startActivity(intent);
    }
}
