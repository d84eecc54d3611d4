/*
 * Runs once at process start and sets up process-wide services: the shared database helper, crash
 * reporting, the RongIM chat SDK with two custom message types and its receive and connection
 * listeners, and Umeng analytics. Automatic activity duration tracking is turned off, so screens
 * are counted by hand.
 */
package com.fenvinex.fitapp;

import com.fenvinex.fitapp.ormlite.DBHelper;
import com.fenvinex.fitapp.rongCloud.AddFriendMessage;
import com.fenvinex.fitapp.rongCloud.CommentMessage;
import com.fenvinex.fitapp.rongCloud.MyConnectionStatusListener;
import com.fenvinex.fitapp.rongCloud.MyReceiveMessageListener;
import com.umeng.analytics.MobclickAgent;

import valsaria.FengApp;

import io.rong.imkit.RongIM;

/**
 * 应用入口
 */
public class FitApp extends FengApp {
    /**
     * Assigned once in onCreate, and public static so any class can read it; it is null until the
     * application has been created.
     */
    public static DBHelper mDbHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        mDbHelper = DBHelper.getInstance(this);
        // 崩溃收集
        new com.testin.agent.report.Initializer().init(this);
        // 融云
        RongIM.init(this);
        RongIM.registerMessageType(CommentMessage.class);
        RongIM.registerMessageType(AddFriendMessage.class);
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        RongIM.setConnectionStatusListener(new MyConnectionStatusListener());
        // 友盟统计：页面由 Activity/Fragment 手动统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.openActivityDurationTrack(false);
    }
}
