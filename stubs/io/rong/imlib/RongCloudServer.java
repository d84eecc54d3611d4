// Stand-in for RongCloud's IM server (the chat service), inside the app's process. The app's backend calls
// getToken and joinGroup as the real backend calls RongCloud's server API; the stand-in's RongIM (one per
// device) connects with a token and sends and receives through it. It keeps each user's conversations
// (history, unread count, notification status) and holds a user's messages until that user connects.
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class RongCloudServer {

    /** A message on its way to one user: targetId is the conversation as that user sees it. */
    public static final class Envelope {
        public final Conversation.ConversationType type;
        public final String targetId;
        public final String senderUserId;
        public final String objectName;
        public final byte[] data;

        Envelope(Conversation.ConversationType type, String targetId, String senderUserId, String objectName, byte[] data) {
            this.type = type;
            this.targetId = targetId;
            this.senderUserId = senderUserId;
            this.objectName = objectName;
            this.data = data;
        }
    }

    private static class Record {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Envelope> messages = new ArrayList<>();
        int unread;
        long time;

        Record(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> names = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    private static final Map<String, String> groupNames = new HashMap<>();
    private static final Map<String, RongIM> online = new HashMap<>();
    private static final Map<String, List<Envelope>> pending = new HashMap<>();
    private static final Map<String, Map<String, Record>> records = new HashMap<>();
    private static final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();
    private static long clock;

    /** Backend side: a new backend (an empty store) starts with a new chat service: no users, groups or messages. */
    public static synchronized void reset() {
        for (Map<?, ?> m : new Map<?, ?>[]{tokens, names, groups, groupNames, online, pending, records, statuses}) {
            m.clear();
        }
    }

    /** Backend side: a chat token for the user (who is shown by name). */
    public static synchronized String getToken(String userId, String name, String portraitUri) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        names.put(userId, name);
        return token;
    }

    /** Backend side: the users join the group (shown by its name); a group message goes to its members. */
    public static synchronized void joinGroup(String groupId, String groupName, String... userIds) {
        groupNames.put(groupId, groupName);
        Set<String> members = groups.get(groupId);
        if (members == null) {
            members = new HashSet<>();
            groups.put(groupId, members);
        }
        Collections.addAll(members, userIds);
    }

    public static synchronized String userOf(String token) {
        return tokens.get(token);
    }

    /** The device connects as the user: returns the device it replaces (or null), then takes the held messages. */
    public static synchronized RongIM connect(String userId, RongIM device) {
        RongIM old = online.put(userId, device);
        return old == device ? null : old;
    }

    public static synchronized List<Envelope> takePending(String userId) {
        List<Envelope> list = pending.remove(userId);
        return list == null ? new ArrayList<Envelope>() : list;
    }

    public static synchronized void disconnect(String userId, RongIM device) {
        if (online.get(userId) == device) {
            online.remove(userId);
        }
    }

    /** Sends to the other user of a private chat or to the group's other members; false if not in the group. */
    public static boolean send(String from, Conversation.ConversationType type, String targetId, String objectName, int flag, byte[] data) {
        List<RongIM> devices = new ArrayList<>();
        List<Envelope> live = new ArrayList<>();
        synchronized (RongCloudServer.class) {
            List<String> to = new ArrayList<>();
            if (type == Conversation.ConversationType.GROUP) {
                Set<String> members = groups.get(targetId);
                if (members == null || !members.contains(from)) {
                    return false;
                }
                to.addAll(members);
                to.remove(from);
            } else {
                to.add(targetId);
            }
            if (flag != 0) {
                record(from, type, targetId).messages.add(new Envelope(type, targetId, from, objectName, data));
            }
            for (String user : to) {
                Envelope envelope = new Envelope(type, type == Conversation.ConversationType.GROUP ? targetId : from, from, objectName, data);
                if (flag != 0) {
                    Record record = record(user, type, envelope.targetId);
                    record.messages.add(envelope);
                    record.unread++;
                }
                RongIM device = online.get(user);
                if (device != null) {
                    devices.add(device);
                    live.add(envelope);
                } else {
                    List<Envelope> held = pending.get(user);
                    if (held == null) {
                        held = new ArrayList<>();
                        pending.put(user, held);
                    }
                    held.add(envelope);
                }
            }
        }
        for (int i = 0; i < devices.size(); i++) {
            devices.get(i).receive(live.get(i), 0);
        }
        return true;
    }

    private static Record record(String userId, Conversation.ConversationType type, String targetId) {
        Map<String, Record> map = records.get(userId);
        if (map == null) {
            map = new HashMap<>();
            records.put(userId, map);
        }
        Record record = map.get(type + ":" + targetId);
        if (record == null) {
            record = new Record(type, targetId);
            map.put(type + ":" + targetId, record);
        }
        record.time = ++clock;
        return record;
    }

    private static Record find(String userId, Conversation.ConversationType type, String targetId) {
        Map<String, Record> map = records.get(userId);
        return map == null ? null : map.get(type + ":" + targetId);
    }

    /** The conversation's messages, which the user has now read. */
    public static synchronized List<Envelope> read(String userId, Conversation.ConversationType type, String targetId) {
        Record record = find(userId, type, targetId);
        if (record == null) {
            return new ArrayList<>();
        }
        record.unread = 0;
        return new ArrayList<>(record.messages);
    }

    public static synchronized void clear(String userId, Conversation.ConversationType type, String targetId) {
        Record record = find(userId, type, targetId);
        if (record != null) {
            record.messages.clear();
            record.unread = 0;
        }
    }

    public static synchronized int unreadCount(String userId) {
        int count = 0;
        if (records.containsKey(userId)) {
            for (Record record : records.get(userId).values()) {
                count += record.unread;
            }
        }
        return count;
    }

    /** The user's conversations, latest first, with their titles (the other user's or the group's name). */
    public static synchronized List<Conversation> conversations(String userId) {
        List<Record> list = new ArrayList<>();
        if (records.containsKey(userId)) {
            list.addAll(records.get(userId).values());
        }
        Collections.sort(list, new Comparator<Record>() {
            @Override
            public int compare(Record a, Record b) {
                return Long.compare(b.time, a.time);
            }
        });
        List<Conversation> conversations = new ArrayList<>();
        for (Record record : list) {
            String title = record.type == Conversation.ConversationType.GROUP ? groupNames.get(record.targetId)
                    : nameOf(record.targetId);
            conversations.add(new Conversation(record.type, record.targetId, record.unread, title));
        }
        return conversations;
    }

    public static synchronized Conversation.ConversationNotificationStatus getStatus(String userId, Conversation.ConversationType type, String targetId) {
        Conversation.ConversationNotificationStatus status = statuses.get(userId + "/" + type + ":" + targetId);
        return status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status;
    }

    public static synchronized void setStatus(String userId, Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status) {
        statuses.put(userId + "/" + type + ":" + targetId, status);
    }

    public static synchronized void setName(String userId, String name) {
        names.put(userId, name);
    }

    public static synchronized String nameOf(String userId) {
        return names.containsKey(userId) ? names.get(userId) : userId;
    }
}
