/*
 * Callback with a single method that the host implements; it takes no arguments, so no crash
 * details are passed in.
 */
package com.testin.agent;

/**
 * 宿主应用的崩溃回调：崩溃上报 2 秒后代替系统的默认处理被调用
 */
public interface BugoutUncaughtExceptionHandler {
    void bugoutUncaughtException();
}
