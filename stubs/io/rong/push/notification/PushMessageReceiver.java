// Stand-in for RongCloud push 2.x (io.rong.push.notification.PushMessageReceiver). There is no push channel
// in one process: a run or test hands the receiver the push service's broadcast, action
// io.rong.push.intent.MESSAGE_ARRIVED or MESSAGE_CLICKED (or MI_MESSAGE_*), extras objectName,
// conversationType (e.g. "private", "group") and targetId. A click that the subclass does not take opens
// the conversation: rong://<package>/conversation/<type>?targetId=..&isFromPush=true.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("objectName"),
                intent.getStringExtra("conversationType"), intent.getStringExtra("targetId"));
        if (intent.getAction().endsWith("MESSAGE_ARRIVED")) {
            onNotificationMessageArrived(context, message);
        } else if (intent.getAction().endsWith("MESSAGE_CLICKED") && !onNotificationMessageClicked(context, message)) {
            Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                    .appendPath(message.conversationType).appendQueryParameter("targetId", message.targetId)
                    .appendQueryParameter("isFromPush", "true").build();
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
