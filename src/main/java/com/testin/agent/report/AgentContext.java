/*
 * Holds SDK-wide state in static fields: the host context, config and package name, two
 * time-stamped lists of screen names filled by ActivityLifecycleMonitor, and an event log keyed by
 * sequence number. SdkState extends this class, so both names reach the same static fields.
 * ignoredThreadIds belongs to each instance, and current() returns one fixed instance.
 */
package com.testin.agent.report;

import android.content.Context;

import com.testin.agent.BugoutConfig;
import com.testin.agent.model.EventRecord;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

/**
 * SDK 的全局状态（report2 的叫法；report 包用子类 SdkState 访问同一份状态）
 */
public class AgentContext {
    private static final AgentContext CURRENT = new AgentContext();

    public static Context context;
    public static BugoutConfig config;
    public static String packageName;
    /** 界面启动记录 */
    public static final ScreenStats touchStats = new ScreenStats();
    /** 界面进入前台（可交互）记录 */
    public static final ScreenStats interactionStats = new ScreenStats();
    public static final EventLog eventLog = new EventLog();

    /** 线程快照里略过的线程 */
    public final Set<Long> ignoredThreadIds = Collections.synchronizedSet(new HashSet<Long>());

    public static AgentContext current() {
        return CURRENT;
    }

    /**
     * 按时间记下的界面名
     */
    public static class ScreenStats {
        /**
         * Runs parallel to times: entry i of each list describes the same record, and add keeps
         * the two in step under the lock.
         */
        private final List<String> names = new ArrayList<String>();
        private final List<Long> times = new ArrayList<Long>();

        public synchronized void add(String name) {
            names.add(name);
            times.add(System.currentTimeMillis());
        }

        /** 属于该包的记录数 */
        public synchronized int countFor(String pkg) {
            int count = 0;
            for (String name : names) {
                // A null package counts nothing; the test is a plain prefix, so "com.a" also
                // matches "com.ab.Main".
                if (pkg != null && name.startsWith(pkg)) {
                    count++;
                }
            }
            return count;
        }

        /** 截至 time 记下的界面名，按先后 */
        public synchronized List<String> countSince(long time) {
            List<String> result = new ArrayList<String>();
            for (int i = 0; i < names.size(); i++) {
                // Keeps records at or before time: with entries at 100 and 200, countSince(150)
                // returns only the first name.
                if (times.get(i) <= time) {
                    result.add(names.get(i));
                }
            }
            return result;
        }
    }

    /**
     * 按序号排列的事件
     */
    public static class EventLog extends TreeMap<Integer, EventRecord> {
        /**
         * TreeMap iterates by ascending key, so the array is ordered by sequence number.
         */
        public synchronized JSONArray toJson() {
            JSONArray array = new JSONArray();
            for (EventRecord record : values()) {
                array.put(record.toJson());
            }
            return array;
        }
    }
}
