/*
 * Immutable record of an event's package, name and two counts, serialized with short keys.
 */
package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条事件：包名、事件名、界面启动数与前台次数
 */
public class EventRecord {
    private final String packageName;
    private final String name;
    private final int starts;
    private final int resumes;

    public EventRecord(String packageName, String name, int starts, int resumes) {
        this.packageName = packageName;
        this.name = name;
        this.starts = starts;
        this.resumes = resumes;
    }

    /**
     * Returns the JSONObject itself rather than a string; the counts go in as numbers under tc and
     * ic.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkg", packageName);
            json.put("nm", name);
            json.put("tc", starts);
            json.put("ic", resumes);
        } catch (JSONException e) {
        }
        return json;
    }
}
