// Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongIM): the app's chat client, one per device (process).
// It connects with a token from the app's backend to the stand-in chat service (io.rong.imlib.RongCloudServer),
// sends messages, hands each arriving one to the receive listener (messages held while the user was away
// arrive on connect), reports connection changes, and opens the conversation screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCloudServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RongIM {

    private static final Map<String, Class<? extends MessageContent>> messageTypes = new HashMap<>();
    private static RongIM instance;

    static {
        registerMessageType(TextMessage.class);
    }

    private String userId;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private RongIMClient.ConnectionStatusListener statusListener;
    private ConversationFragment conversationScreen;

    RongIM() {
    }

    /** The app starts: its device replaces the one of an earlier start. */
    public static void init(Context context) {
        // No app key is read; the call only disconnects the earlier instance's user and replaces
        // the instance, unlike the library, whose init reads the app key from the manifest.
        if (instance != null && instance.userId != null) {
            RongCloudServer.disconnect(instance.userId, instance);
        }
        instance = new RongIM();
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        messageTypes.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        getInstance().receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        getInstance().statusListener = listener;
    }

    /**
     * Everything finishes before this returns, on the caller's thread: the status changes,
     * onSuccess and the held messages. The library instead connects asynchronously and reports
     * through the callback later.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        getInstance().open(token, callback);
    }

    void open(String token, RongIMClient.ConnectCallback callback) {
        String user = RongCloudServer.userOf(token);
        if (user == null) {
            callback.onTokenIncorrect();
            return;
        }
        if (userId != null) {
            RongCloudServer.disconnect(userId, this);
        }
        changed(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        userId = user;
        RongIM replaced = RongCloudServer.connect(user, this);
        if (replaced != null) {
            replaced.userId = null;
            replaced.changed(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        }
        changed(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(user);
        List<RongCloudServer.Envelope> held = RongCloudServer.takePending(user);
        for (int i = 0; i < held.size(); i++) {
            receive(held.get(i), held.size() - 1 - i);
        }
    }

    private void changed(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    /** Called by the chat service with a message for this device's user. */
    public void receive(RongCloudServer.Envelope envelope, int left) {
        Message message = decode(envelope);
        if (message == null) {
            return;
        }
        if (receiveListener != null) {
            receiveListener.onReceived(message, left);
        }
        if (conversationScreen != null) {
            conversationScreen.onReceived(message);
        }
    }

    private static Message decode(RongCloudServer.Envelope envelope) {
        Class<? extends MessageContent> type = messageTypes.get(envelope.objectName);
        if (type == null) {
            return null;
        }
        try {
            MessageContent content = type.getConstructor(byte[].class).newInstance((Object) envelope.data);
            return new Message(envelope.type, envelope.targetId, envelope.senderUserId, content);
        } catch (Exception e) {
            return null;
        }
    }

    public void logout() {
        if (userId != null) {
            RongCloudServer.disconnect(userId, this);
            userId = null;
            changed(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /** Opens ConversationActivity: rong://<package>/conversation/<type>?targetId=..&title=.. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.name().toLowerCase(Locale.US)).appendQueryParameter("targetId", targetId);
        if (title != null) {
            uri.appendQueryParameter("title", title);
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()).setPackage(context.getPackageName()));
    }

    /**
     * The callback runs before this returns, and a message to an online user reaches that user's
     * listener during this call, on the sender's thread, unlike the library, which sends
     * asynchronously and reports later.
     */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        RongIMClient.ErrorCode error = null;
        if (userId == null) {
            error = RongIMClient.ErrorCode.NOT_CONNECTED;
        } else if (!RongCloudServer.send(userId, type, targetId, tag.value(), tag.flag(), content.encode())) {
            error = RongIMClient.ErrorCode.NOT_IN_GROUP;
        }
        if (callback == null) {
            return;
        }
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(new Message(type, targetId, userId, content));
        }
    }

    /** The conversation's kept messages; they count as read. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<List<Message>> callback) {
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        List<Message> messages = new ArrayList<>();
        for (RongCloudServer.Envelope envelope : RongCloudServer.read(userId, type, targetId)) {
            Message message = decode(envelope);
            if (message != null) {
                messages.add(message);
            }
        }
        callback.onSuccess(messages);
    }

    /** The open conversation screen (or null), told of each arriving message. */
    public void setConversationScreen(ConversationFragment screen) {
        conversationScreen = screen;
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            callback.onSuccess(RongCloudServer.conversations(userId));
        }
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            callback.onSuccess(RongCloudServer.unreadCount(userId));
        }
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            RongCloudServer.clear(userId, type, targetId);
            callback.onSuccess(true);
        }
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            callback.onSuccess(RongCloudServer.getStatus(userId, type, targetId));
        }
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (userId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        } else {
            RongCloudServer.setStatus(userId, type, targetId, status);
            callback.onSuccess(status);
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        RongCloudServer.setName(userInfo.getUserId(), userInfo.getName());
    }
}
