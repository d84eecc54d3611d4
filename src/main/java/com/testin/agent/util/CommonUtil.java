/*
 * Static helpers that collect report fields: permission checks, user info from SdkState.config,
 * Wi-Fi state, stack traces, the last resumed activity, a logcat dump, and process and device
 * metrics, most returned as strings. Several fall back to "", "0" or "-1" instead of throwing, and
 * isWifiConnected relies on SdkState.appContext being set.
 */
package com.testin.agent.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;

import com.testin.agent.report.ActivityLifecycleMonitor;
import com.testin.agent.report.SdkState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.UUID;

public class CommonUtil {
    /** 最近一次上报的时间 (ms) */
    private static volatile long lastTimestamp;

    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static String getUserInfo(Context context) {
        // Gives "" rather than failing before config is loaded; the context argument is not used.
        return SdkState.config == null ? "" : SdkState.config.getUserInfo();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) SdkState.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
        return active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** 记下上报时间，null 为现在 */
    public static void updateTimestamp(Long timestamp) {
        // The null check comes before unboxing, so null means the current time.
        lastTimestamp = timestamp == null ? System.currentTimeMillis() : timestamp;
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String currentActivity(Context context) {
        // The context is ignored; this is "" until an activity has resumed.
        return ActivityLifecycleMonitor.currentActivity;
    }

    /**
     * 把应用日志存到 files/&lt;uuid&gt;.log，返回 uuid；取不到时返回 ""
     */
    public static String appLog(Context context) {
        String uuid = UUID.randomUUID().toString();
        try {
            // -d dumps the buffer and exits, so the read loop reaches end of stream; -t 500 keeps
            // the last 500 lines, and -v time prefixes timestamps.
            Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time", "-t", "500"});
            InputStream in = process.getInputStream();
            OutputStream out = new FileOutputStream(new File(context.getFilesDir(), uuid + ".log"));
            byte[] buf = new byte[4096];
            for (int len; (len = in.read(buf)) != -1; ) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
            return uuid;
        } catch (Exception e) {
            return "";
        }
    }

    /** 本进程自启动以来的 CPU 占用 (0~1) */
    public static String cpuUsage() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/stat"));
            String stat = reader.readLine();
            reader.close();
            // The name field in parentheses may contain spaces, so the split starts two characters
            // after the last ')' and skips ") ".
            String[] fields = stat.substring(stat.lastIndexOf(')') + 2).split(" ");
            reader = new BufferedReader(new FileReader("/proc/uptime"));
            double uptime = Double.parseDouble(reader.readLine().split(" ")[0]);
            reader.close();
            // fields[0] 是第 3 项 state：utime=14, stime=15, starttime=22 (单位 1/100 秒)
            double cpu = (Long.parseLong(fields[11]) + Long.parseLong(fields[12])) / 100.0;
            // Example: utime 300 plus stime 200 ticks is 5.0 s; an uptime of 1000 s and a
            // starttime of 50000 ticks give 500 s alive; on 4 cores the result is 5 / 500 / 4 =
            // 0.0025.
            double elapsed = uptime - Long.parseLong(fields[19]) / 100.0;
            return String.valueOf((float) (cpu / elapsed / Runtime.getRuntime().availableProcessors()));
        } catch (Exception e) {
            return "0";
        }
    }

    /** 已用堆内存 (字节) */
    public static String memoryUsage() {
        Runtime runtime = Runtime.getRuntime();
        // Heap held by this runtime minus its free part, so native allocations are not counted.
        return String.valueOf(runtime.totalMemory() - runtime.freeMemory());
    }

    /** 电量百分比，取不到时 -1 */
    public static String batteryLevel(Context context) {
        // A null receiver reads the sticky battery broadcast without registering anything.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return "-1";
        }
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer math: level 45 on scale 50 gives 90; a missing level gives -1 × 100 / 100 = -1;
        // a scale that is not positive falls back to 100.
        return String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / (scale > 0 ? scale : 100));
    }

    public static String totalSdSpace() {
        return String.valueOf(Environment.getExternalStorageDirectory().getTotalSpace());
    }

    public static String freeSdSpace() {
        // Usable space is what this app may write, which can be less than the free space.
        return String.valueOf(Environment.getExternalStorageDirectory().getUsableSpace());
    }

    public static String totalDiskSpace() {
        return String.valueOf(Environment.getDataDirectory().getTotalSpace());
    }

    public static String freeDiskSpace() {
        return String.valueOf(Environment.getDataDirectory().getUsableSpace());
    }
}
