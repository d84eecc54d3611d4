/*
 * Reads the active connection type and carrier name once, at construction, through the shared
 * AgentContext.context, and serializes them as {type, op}. AgentContext.context must be set before
 * an instance is created.
 */
package com.testin.agent.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.testin.agent.report.AgentContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 当前网络（上报中的 nwt）：类型与运营商
 */
public class NetworkInfo {
    /**
     * Keeps "none" when there is no connected active network.
     */
    private String type = "none";
    private String operator = "";

    public NetworkInfo() {
        Context context = AgentContext.context;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        if (active != null && active.isConnected()) {
            // A type name such as "WIFI" or "MOBILE", or the numeric type as text when the name is
            // null.
            type = active.getTypeName() != null ? active.getTypeName() : String.valueOf(active.getType());
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The carrier stays "" when the telephony service is unavailable.
        if (tm != null && tm.getNetworkOperatorName() != null) {
            operator = tm.getNetworkOperatorName();
        }
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("op", operator);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
