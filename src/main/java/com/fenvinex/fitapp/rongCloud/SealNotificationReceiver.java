package com.fenvinex.fitapp.rongCloud;

import android.content.Context;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        /**
         如果返回 true , SDK 会拦截掉此条消息推送，即 onNotificationMessageClicked 将不会被触发。 SDK 将不会弹出通知，您需要自己处理消息展示。
         如果返回 false ， SDK 会弹出通知，点击打开应用，触发 onNotificationMessageClicked(Context context, PushNotificationMessage message) 方法。
         */

        if (pushNotificationMessage.getObjectName().contains("RC:CommentMessage"))
            return true;

        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
