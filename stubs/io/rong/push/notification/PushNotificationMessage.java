// Stand-in for RongCloud push 2.x (io.rong.push.notification.PushNotificationMessage): the push that a
// PushMessageReceiver is handed.
package io.rong.push.notification;

public class PushNotificationMessage {
    final String objectName;
    final String conversationType;
    final String targetId;

    PushNotificationMessage(String objectName, String conversationType, String targetId) {
        this.objectName = objectName;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public String getObjectName() {
        return objectName;
    }
}
