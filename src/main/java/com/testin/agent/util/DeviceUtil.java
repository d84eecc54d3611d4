/*
 * Reads integer report settings from the SharedPreferences file TestinCrash and falls back to
 * fixed defaults: report mode 0, timeout 30000, crash limit 50 and upload limit 5.
 */
package com.testin.agent.util;

import android.content.Context;

/**
 * 上报策略，存在 TestinCrash 配置里，没有时取默认值
 */
public class DeviceUtil {

    private static int policy(Context context, String key, int def) {
        return context.getSharedPreferences("TestinCrash", 0).getInt(key, def);
    }

    /** 0 崩溃时立即发送，其他值先存下，下次启动或退到后台时再发 */
    public static int getReportMode(Context context) {
        return policy(context, "reportMode", 0);
    }

    public static int getTimeout(Context context) {
        return policy(context, "timeout", 30000);
    }

    /** 已捕获异常的累计条数上限 */
    public static int getCrashLimit(Context context) {
        return policy(context, "crashLimit", 50);
    }

    /**
     * Returns the crash limit itself, so both read the crashLimit key.
     */
    public static int logLimit(Context context) {
        return getCrashLimit(context);
    }

    /** 崩溃记录的条数上限，也是一条记录的上传次数上限 */
    public static int getUploadLimit(Context context) {
        return policy(context, "uploadLimit", 5);
    }
}
