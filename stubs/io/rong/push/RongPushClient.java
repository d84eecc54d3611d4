// Stand-in for RongCloud push 2.x (io.rong.push.RongPushClient). recordNotificationEvent reports a push
// click to RongCloud's statistics; there is no such service here, so it records nothing.
package io.rong.push;

public class RongPushClient {
    public static void recordNotificationEvent(String pushId) {
    }
}
