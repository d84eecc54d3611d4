/*
 * Checks for a connected active network and builds server URLs. getUrl only concatenates, so path
 * needs its own leading slash; when the property is unset, the built-in root is used.
 */
package com.testin.agent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        return active != null && active.isConnected();
    }

    /**
     * 收集服务器地址：系统属性 fitapp.server 指向的服务器根地址 + path
     */
    public static String getUrl(String path) {
        return System.getProperty("fitapp.server", "http://127.0.0.1:8092") + path;
    }
}
