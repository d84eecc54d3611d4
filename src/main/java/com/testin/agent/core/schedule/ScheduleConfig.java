/*
 * Holds the upload interval in a public mutable static; 5 * 60 * 1000 ms is five minutes.
 */
package com.testin.agent.core.schedule;

public class ScheduleConfig {
    /** 定时上传的间隔 (ms) */
    public static long interval = 5 * 60 * 1000L;
}
