/*
 * Snapshot of the package name, app version and device model, serialized together with
 * manufacturer, OS release and SDK level into a short-key JSON string.
 */
package com.testin.agent.model;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备与应用信息（上报中的 dei）
 */
public class DeviceInfo {
    private String packageName = "";
    private String appVersion = "";
    /**
     * Read from Build when the object is created; from() leaves it as is.
     */
    private String deviceModel = Build.MODEL;

    public static DeviceInfo from(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.packageName = context.getPackageName();
        try {
            // Any failure leaves appVersion as ""; a null versionName is stored as null, and
            // org.json then omits the av key.
            info.appVersion = context.getPackageManager().getPackageInfo(info.packageName, 0).versionName;
        } catch (Exception e) {
        }
        return info;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkg", packageName);
            json.put("av", appVersion);
            json.put("dm", deviceModel);
            json.put("mf", Build.MANUFACTURER);
            json.put("os", Build.VERSION.RELEASE);
            // SDK_INT goes in as a number; every other field is a string.
            json.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
        }
        return json.toString();
    }
}
