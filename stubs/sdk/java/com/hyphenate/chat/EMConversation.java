// Stand-in for the Hyphenate (Easemob) chat SDK's EMConversation; the SDK itself cannot run here.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-to-one conversation, named by the peer's user name. It stores every message oldest first;
 * the "loaded" ones (what getAllMessages returns) are the newest part of that list, and
 * loadMoreMsgFromDB widens it towards older messages. Every method is thread-safe.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    private final String id;
    private final EMChatManager manager;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();
    /** Index in messages of the oldest loaded message. */
    private int loadedStart;

    EMConversation(String id, EMChatManager manager) {
        this.id = id;
        this.manager = manager;
    }

    public String conversationId() {
        return id;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<EMMessage>(messages.subList(loadedStart, messages.size()));
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Loads up to pageSize messages older than startMsgId (null or "" = from the newest) and
     * returns them, oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = messages.size();
        if (startMsgId != null && startMsgId.length() > 0) {
            end = indexOf(startMsgId);
            if (end < 0) {
                return new ArrayList<EMMessage>();
            }
        }
        int start = Math.max(0, end - pageSize);
        loadedStart = Math.min(loadedStart, start);
        return new ArrayList<EMMessage>(messages.subList(start, end));
    }

    public void markAllMessagesAsRead() {
        synchronized (this) {
            for (EMMessage message : messages) {
                message.unread = false;
            }
        }
        manager.saveState();
    }

    public void markMessageAsRead(String msgId) {
        synchronized (this) {
            int index = indexOf(msgId);
            if (index >= 0) {
                messages.get(index).unread = false;
            }
        }
        manager.saveState();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getLatestMessageFromOthers() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).direct == EMMessage.Direct.RECEIVE) {
                return messages.get(i);
            }
        }
        return null;
    }

    /** Adds a message at the newest end unless one with its id is already here. */
    synchronized boolean append(EMMessage message) {
        if (indexOf(message.msgId) >= 0) {
            return false;
        }
        messages.add(message);
        return true;
    }

    /** Loaded from the relay: the history starts out unloaded, as in a database. */
    synchronized void appendStored(EMMessage message) {
        if (append(message)) {
            loadedStart = messages.size();
        }
    }

    synchronized EMMessage find(String msgId) {
        int index = indexOf(msgId);
        return index >= 0 ? messages.get(index) : null;
    }

    synchronized void collectUnread(java.util.Set<String> out) {
        for (EMMessage message : messages) {
            if (message.unread) {
                out.add(message.msgId);
            }
        }
    }

    private int indexOf(String msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).msgId.equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
