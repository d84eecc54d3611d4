/*
 * Crash report body built through setters and emitted in one of two shapes that share the fields
 * from common(). toJson adds the thread stacks under log plus the creation time; toCompactJson
 * adds the reason under msg. Either form returns an empty object if serialization fails.
 */
package com.testin.agent.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条崩溃的内容（上报中的 data）：完整形式带线程快照，精简形式带原因
 */
public class ReportPayload2 {
    private String activity;
    private String stackTrace;
    private String uuid;
    private String kind;
    /**
     * Both arrays are embedded as JSON arrays, not as strings, so they appear nested in the
     * output.
     */
    private JSONArray statistics;
    private JSONArray threadStacks;
    private String reportTime;
    private String createTime;
    private int uploadCount;
    private String reason;

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setStatistics(JSONArray statistics) {
        this.statistics = statistics;
    }

    public void setThreadStacks(JSONArray threadStacks) {
        this.threadStacks = threadStacks;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Fields shared by both forms; org.json drops null values, so any unset string or array field
     * is left out.
     */
    private JSONObject common() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", kind);
        json.put("act", activity);
        json.put("et", stackTrace);
        json.put("uuid", uuid);
        json.put("oti", statistics);
        json.put("time", reportTime);
        // upn is always present because uploadCount is an int, 0 until it is set.
        json.put("upn", uploadCount);
        return json;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = common();
            json.put("log", threadStacks);
            json.put("ctime", createTime);
            return json;
        } catch (JSONException e) {
            // An empty object is returned rather than a partly filled one.
            return new JSONObject();
        }
    }

    public JSONObject toCompactJson() {
        try {
            JSONObject json = common();
            json.put("msg", reason);
            return json;
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
