/*
 * Posts a status-bar notification for a FitAlarm; tapping it opens AlarmMemberActivity with the
 * alarm id. The notification service is fetched once in the constructor. createNotificaton builds
 * the notification with sound, vibration, high priority and auto-cancel, and then posts it.
 */
package com.fenvinex.fitapp.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.activity.AlarmMemberActivity;

public class FitNotificationManager {
    Context mContext;
    private Notification myNotification;
    private final NotificationManager myManager;

    public FitNotificationManager(Context context) {
        mContext = context;
        myManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void createNotificaton(FitAlarm fitAlarm) {

        Intent intent = new Intent(mContext, AlarmMemberActivity.class);
        intent.putExtra("alarmid", fitAlarm.getAlarmClockId());
        // Fixed request code 100 with FLAG_CANCEL_CURRENT: each call cancels the previous
        // PendingIntent and makes one carrying the newest alarm id.
        PendingIntent pi = PendingIntent.getActivity(mContext, 100, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        Notification.Builder myBuilder = new Notification.Builder(mContext);
        myBuilder
                .setContentTitle(mContext.getString(R.string.app_name))
                .setContentText(fitAlarm.getRemark() == null ? "" : fitAlarm.getRemark())
                .setSubText(fitAlarm.getCategory() == null ? "" : fitAlarm.getCategory())//设置通知栏的扩展详细文本
                .setTicker("您的减重闹钟时间到了")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                .setContentIntent(pi);//点击通知之后需要跳转的页面

        myNotification = myBuilder.build();
        // The alarm id doubles as the notification id, so a new notification for the same alarm
        // replaces the one shown.
        myManager.notify(//执行通知，
                //同时在通知来的时候可根据通知ID来取消这个通知
                fitAlarm.getAlarmClockId(),
                myNotification);
    }
}
