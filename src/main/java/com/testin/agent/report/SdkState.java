/*
 * Subclass that reaches AgentContext's static state; loadConfig fills context, packageName and
 * config from appContext, so appContext must be set first or getPackageName throws
 * NullPointerException. getInstance lazily creates an object separate from AgentContext.current().
 */
package com.testin.agent.report;

import android.content.Context;

import com.testin.agent.BugoutConfig;

/**
 * report 包对 SDK 全局状态的叫法：与 AgentContext 共用 config、context 等
 */
public class SdkState extends AgentContext {
    private static SdkState instance;
    /** 宿主的 Application */
    public static Context appContext;
    public static volatile boolean initialized = false;

    public static synchronized SdkState getInstance() {
        if (instance == null) {
            instance = new SdkState();
        }
        return instance;
    }

    public void loadConfig() {
        context = appContext;
        packageName = appContext.getPackageName();
        config = new BugoutConfig(appContext);
    }
}
