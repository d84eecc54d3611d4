/*
 * Saves the application Context in a static during onCreate; getContext returns null until that
 * runs.
 */
package valsaria;

import android.app.Application;
import android.content.Context;

/**
 * 框架的 Application：保存全局 Context
 */
public class FengApp extends Application {
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }
}
