/*
 * Receives the alarm broadcast and rebuilds the alarm from the bundle stored under the extra key
 * abc. If the app's process is in the foreground it opens the alarm dialog, and otherwise it posts
 * a status-bar notification. When the bundle holds no serialized alarm, a default alarm with fixed
 * remark and category text is used.
 */
package com.fenvinex.fitapp.alarm;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvinex.fitapp.activity.AlarmDialogActivity;

import java.util.List;

// 响应闹钟响应之后发送的Broadcast的类
public class ActionBroadCast extends BroadcastReceiver {
    private static int num = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getBundleExtra("abc");
        // LongRunningService sends an empty bundle, so in that case this is null and the default
        // branch below runs.
        FitAlarm fitAlarm = (FitAlarm) bundle.getSerializable("fitalarm");
        if (fitAlarm == null) {
            fitAlarm = new FitAlarm();
            fitAlarm.setRemark("闹钟时间到");
            fitAlarm.setCategory("减重闹钟");
        } else {
            // Remark and category are overwritten from separate bundle entries, so they become
            // null when those keys are absent.
            fitAlarm.setRemark(bundle.getString("remark"));
            fitAlarm.setCategory(bundle.getString("category"));
        }

        // 如果当前应用前台运行，直接打开闹钟对话框，如果当前应用后台运行，发送notification.
        if (isForeground(context)) {
            Intent i = new Intent(context, AlarmDialogActivity.class);
            i.putExtra("bundle", bundle);
            i.putExtra("alarmid", fitAlarm.getAlarmClockId());
            // Needed because the activity is started from a receiver context, which has no task of
            // its own.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            FitNotificationManager fitNotificationManager = new FitNotificationManager(context);
            fitNotificationManager.createNotificaton(fitAlarm);
        }
    }

    /**
     * Scans the running processes for one named like this package with foreground importance; a
     * null context gives false.
     */
    private boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager cam = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> apps = cam.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo app : apps) {
                if (app.processName.equals(context.getPackageName())) {
                    if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
