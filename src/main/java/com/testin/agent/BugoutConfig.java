/*
 * Builds a crash-reporting configuration from the host app: the app key comes from manifest
 * meta-data and the debug flag from whether the app is debuggable. All other switches keep their
 * field defaults and are only read through getters.
 */
package com.testin.agent;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Bugout 的配置：AppKey 取自 manifest 的 meta-data TESTIN_APPKEY，调试开关随应用的 debuggable
 */
public class BugoutConfig {
    /**
     * 宿主应用必须声明的权限
     */
    public static String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE};

    /**
     * Stays empty when the meta-data entry is missing or the package lookup fails.
     */
    private String appKey = "";
    private String userInfo = "";
    private boolean debug;
    private boolean openCrash = true;
    private boolean collectNDKCrash = true;
    private boolean reportOnlyWifi = false;
    private boolean openQAMaster = false;
    private boolean closeOption = false;
    private boolean appLogPermission = false;

    public BugoutConfig(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (meta != null && meta.get("TESTIN_APPKEY") != null) {
                // String.valueOf lets a numeric meta-data value, which Android stores as an
                // Integer, become the key text.
                appKey = String.valueOf(meta.get("TESTIN_APPKEY"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // FLAG_DEBUGGABLE follows the manifest's debuggable setting, so debug builds turn this on
        // without code changes.
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isOpenCrash() {
        return openCrash;
    }

    public boolean isCollectNDKCrash() {
        return collectNDKCrash;
    }

    public boolean isReportOnlyWifi() {
        return reportOnlyWifi;
    }

    public boolean isOpenQAMaster() {
        return openQAMaster;
    }

    public boolean enableCloseOption() {
        return closeOption;
    }

    public boolean isAppLogPermission() {
        return appLogPermission;
    }
}
