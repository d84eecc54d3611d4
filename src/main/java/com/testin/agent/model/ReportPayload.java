/*
 * One element of an upload array, holding a type tag and a data string that are set before toJson.
 */
package com.testin.agent.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传数组中的一项：{type, data}
 */
public class ReportPayload {
    private String type;
    private String data;

    public void setType(String type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            // Unset fields are null, and org.json drops null values, so those keys are absent
            // rather than null.
            json.put("data", data);
        } catch (JSONException e) {
        }
        return json;
    }
}
