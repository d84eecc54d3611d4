package com.fenvinex.fitapp;

import com.fenvinex.fitapp.ormlite.DBHelper;
import com.umeng.analytics.MobclickAgent;

import valsaria.FengApp;

/**
 * 应用入口
 */
public class FitApp extends FengApp {
    public static DBHelper mDbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        mDbHelper = DBHelper.getInstance(this);
        // 友盟统计：页面由 Activity/Fragment 手动统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
    }
}
