package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;

import valsaria.model.BaseAttribute;

/**
 * 三师资料（医生、营养师、健康管理师）
 */
public class SSDataActivity extends FitBaseActivity {

    @Override
    protected void onInitAttribute(BaseAttribute ba) {
        super.onInitAttribute(ba);
        ba.mTitleText = "个人资料";
    }

    public static void launch(Activity activity, String id) {
        launch(activity, id, false);
    }

    /**
     * @param returnFinish true：从聊天进入，"发消息"直接返回
     */
    public static void launch(Activity activity, String id, boolean returnFinish) {
        Intent intent = new Intent(activity, SSDataActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("returnFinish", returnFinish);
        activity.startActivity(intent);
    }
}
