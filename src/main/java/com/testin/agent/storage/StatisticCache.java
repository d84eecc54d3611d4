/*
 * Keeps launch records as a JSON array in the SharedPreferences file TestinStart under the key
 * starts; each element holds a data string (tm and dei) and a fail count. Every method reads the
 * whole array, changes it and writes it back, and the synchronized lock is per instance, so it
 * orders calls only on one object. Load methods wrap entries as ReportPayload of type start;
 * marking an upload removes an entry, and marking a failure counts up and drops the entry at the
 * upload limit.
 */
package com.testin.agent.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.testin.agent.model.DeviceInfo;
import com.testin.agent.model.ReportPayload;
import com.testin.agent.util.DeviceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用启动统计的缓存，随崩溃或下次启动一起上传。index -1 表示最近一次启动
 */
public class StatisticCache {
    private static final String KEY = "starts";
    private final Context context;
    private final SharedPreferences prefs;

    public StatisticCache(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("TestinStart", 0);
    }

    private JSONArray read() {
        try {
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException e) {
            // Stored text that cannot be parsed reads as empty, and the next write then replaces
            // it.
            return new JSONArray();
        }
    }

    private void write(JSONArray starts) {
        prefs.edit().putString(KEY, starts.toString()).commit();
    }

    private ReportPayload toPayload(JSONObject start) {
        ReportPayload payload = new ReportPayload();
        payload.setType("start");
        payload.setData(start.optString("data"));
        return payload;
    }

    /** 记下一次启动 */
    public synchronized void saveStart() {
        try {
            JSONObject data = new JSONObject();
            // Seconds, as a string: 1234567 ms gives "1234".
            data.put("tm", String.valueOf(System.currentTimeMillis() / 1000L));
            data.put("dei", new JSONObject(DeviceInfo.from(context).toJson()));
            JSONArray starts = read();
            // data is stored as a string so that toPayload can pass it on unchanged through
            // optString.
            starts.put(new JSONObject().put("data", data.toString()).put("fail", 0));
            write(starts);
        } catch (JSONException e) {
        }
    }

    public synchronized ReportPayload loadStartPayload() {
        JSONArray starts = read();
        return starts.length() == 0 ? null : toPayload(starts.optJSONObject(starts.length() - 1));
    }

    public synchronized List<ReportPayload> loadPayloads() {
        JSONArray starts = read();
        List<ReportPayload> payloads = new ArrayList<ReportPayload>();
        for (int i = 0; i < starts.length(); i++) {
            payloads.add(toPayload(starts.optJSONObject(i)));
        }
        return payloads;
    }

    public synchronized void markUploaded(int index) {
        JSONArray starts = read();
        if (starts.length() > 0) {
            starts.remove(index < 0 ? starts.length() - 1 : index);
            write(starts);
        }
    }

    public synchronized void markUploadFailed(int index) {
        JSONArray starts = read();
        if (starts.length() > 0) {
            fail(starts, index < 0 ? starts.length() - 1 : index);
            write(starts);
        }
    }

    public synchronized void markPayloadsFailed() {
        JSONArray starts = read();
        // Walks backward because fail may remove element i; starting from the end keeps the
        // indices not yet visited valid.
        for (int i = starts.length() - 1; i >= 0; i--) {
            fail(starts, i);
        }
        write(starts);
    }

    public synchronized void clearPayloads() {
        write(new JSONArray());
    }

    // 失败次数到上传上限的启动记录丢掉
    private void fail(JSONArray starts, int index) {
        JSONObject start = starts.optJSONObject(index);
        int fails = start.optInt("fail") + 1;
        // With the default limit of 5, failures 1 to 4 are stored and the fifth removes the
        // record.
        if (fails >= DeviceUtil.getUploadLimit(context)) {
            starts.remove(index);
        } else {
            try {
                start.put("fail", fails);
            } catch (JSONException e) {
            }
        }
    }
}
