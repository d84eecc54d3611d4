/*
 * Service that schedules one broadcast to ActionBroadCast ten seconds after each start and returns
 * the default start result; binding returns no binder.
 */
package com.fenvinex.fitapp.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

/**
 * 使用AlarmManager在十秒后向ActionBroadCast发送一次广播
 */
public class LongRunningService extends Service {
    public static final String TAG = "LongRunningService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        int offset = 10 * 1000;
        // Measured on the elapsed-realtime clock, which keeps counting during sleep; the WAKEUP
        // type wakes the device to deliver the broadcast.
        long triggerAtTime = SystemClock.elapsedRealtime() + offset;
        Intent i = new Intent(this, ActionBroadCast.class);
        // The bundle holds no alarm, so the receiver falls back to its default alarm.
        i.putExtra("abc", new android.os.Bundle());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pendingIntent);
        return super.onStartCommand(intent, flags, startId);
    }
}
