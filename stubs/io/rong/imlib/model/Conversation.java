// Stand-in for RongCloud IM 2.x (io.rong.imlib.model.Conversation): a user's conversation with one user or
// one group, its title and its unread count.
package io.rong.imlib.model;

public class Conversation {

    /**
     * Only two kinds here; RongCloud's ConversationType also has DISCUSSION, CHATROOM, SYSTEM and
     * others.
     */
    public enum ConversationType {
        PRIVATE, GROUP
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB, NOTIFY
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final int unreadMessageCount;
    private final String conversationTitle;

    public Conversation(ConversationType conversationType, String targetId, int unreadMessageCount, String conversationTitle) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.unreadMessageCount = unreadMessageCount;
        this.conversationTitle = conversationTitle;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }
}
