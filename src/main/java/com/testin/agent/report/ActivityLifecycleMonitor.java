/*
 * Tracks how many activities are started to tell when the app enters and leaves the foreground:
 * the first start stores a launch through StatisticCache, and the last stop starts CacheUploader.
 * Each start and each resume also appends the activity's class name to AgentContext's screen
 * stats, and each resume updates currentActivity.
 */
package com.testin.agent.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.testin.agent.storage.StatisticCache;

/**
 * 记录当前界面与启动统计；应用退到后台时上传缓存
 */
public class ActivityLifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    public static volatile String currentActivity = "";
    private int started = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment, so only the step from 0 to 1 saves a launch; moving between two
        // activities keeps the count at 1 or more.
        if (started++ == 0) {
            new StatisticCache(activity.getApplicationContext()).saveStart();
        }
        AgentContext.touchStats.add(activity.getClass().getName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity.getClass().getName();
        AgentContext.interactionStats.add(currentActivity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The positive check stops the count from going below zero on a stop that had no counted
        // start; only the step from 1 to 0 uploads.
        if (started > 0 && --started == 0) {
            CacheUploader.create(activity.getApplicationContext()).start();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
