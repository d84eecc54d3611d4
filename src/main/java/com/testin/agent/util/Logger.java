/*
 * Writes to the Android log under the tag Bugout; debug output is dropped until SdkState.config is
 * loaded with debug on.
 */
package com.testin.agent.util;

import android.util.Log;

import com.testin.agent.report.SdkState;

public class Logger {

    public static void log(String message) {
        Log.i("Bugout", message);
    }

    /** 只在调试模式下输出 */
    public static void debug(String message) {
        if (SdkState.config != null && SdkState.config.isDebug()) {
            Log.d("Bugout", message);
        }
    }
}
