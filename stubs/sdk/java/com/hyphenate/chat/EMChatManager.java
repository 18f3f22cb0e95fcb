// Stand-in for the Hyphenate (Easemob) chat SDK's chat manager; the SDK itself cannot run here.
// Messages travel through the chat relay of the backend stand-in (see Relay).
package com.hyphenate.chat;

import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The logged-in user's conversations (in memory, keyed by the peer's user name), sending and
 * receiving. The relay sequence number reached and the unread message ids are kept in
 * SharedPreferences, so unread counts survive a restart.
 */
public class EMChatManager {

    /** Error codes as the SDK names them. */
    static final int ERROR_NOT_LOGGED_IN = 201;
    static final int ERROR_SERVER_NOT_REACHABLE = 300;
    static final int ERROR_FILE_NOT_FOUND = 401;

    private final EMClient client;
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<String, EMConversation>();
    private final CopyOnWriteArrayList<EMMessageListener> messageListeners = new CopyOnWriteArrayList<EMMessageListener>();
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "chat-send");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Owner of the store, or null when nobody is logged in. */
    private volatile String user;
    /** Highest relay sequence number received. */
    private volatile long lastSeq;

    EMChatManager(EMClient client) {
        this.client = client;
    }

    // ---- store ----

    /** Opens the store of a user; the store of another user is dropped. */
    synchronized void open(String user) {
        if (user.equals(this.user)) {
            return;
        }
        conversations.clear();
        this.user = user;
        lastSeq = prefs().getLong("seq_" + user, 0);
    }

    synchronized void close() {
        conversations.clear();
        user = null;
        lastSeq = 0;
    }

    long lastSeq() {
        return lastSeq;
    }

    /** Loads the user's history from the relay; messages not yet seen here count as unread. */
    void loadFromRelay(String user, String password) throws IOException, Relay.Failure {
        List<Relay.Message> history = Relay.conversations(user, password);
        long savedSeq = prefs().getLong("seq_" + user, 0);
        Set<String> savedUnread = prefs().getStringSet("unread_" + user, Collections.<String>emptySet());
        long maxSeq = lastSeq;
        for (Relay.Message m : history) {
            boolean sent = user.equals(m.from);
            EMMessage message = toMessage(m, sent ? EMMessage.Direct.SEND : EMMessage.Direct.RECEIVE);
            message.unread = !sent && (m.seq > savedSeq || savedUnread.contains(m.msgId));
            getConversation(sent ? m.to : m.from, EMConversation.EMConversationType.Chat, true).appendStored(message);
            maxSeq = Math.max(maxSeq, m.seq);
        }
        lastSeq = maxSeq;
        saveState();
    }

    /** Stores messages fetched from the relay as unread, then tells the listeners. */
    void receive(List<Relay.Message> fetched) {
        final List<EMMessage> received = new ArrayList<EMMessage>();
        for (Relay.Message m : fetched) {
            lastSeq = Math.max(lastSeq, m.seq);
            EMMessage message = toMessage(m, EMMessage.Direct.RECEIVE);
            message.unread = true;
            if (getConversation(m.from, EMConversation.EMConversationType.Chat, true).append(message)) {
                received.add(message);
            }
        }
        saveState();
        if (received.isEmpty()) {
            return;
        }
        client.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : messageListeners) {
                    listener.onMessageReceived(received);
                }
            }
        });
    }

    void saveState() {
        String owner = user;
        if (owner == null) {
            return;
        }
        Set<String> unread = new HashSet<String>();
        for (EMConversation conversation : conversations.values()) {
            conversation.collectUnread(unread);
        }
        prefs().edit().putLong("seq_" + owner, lastSeq).putStringSet("unread_" + owner, unread).apply();
    }

    private SharedPreferences prefs() {
        return client.prefs();
    }

    /** A relay message as an EMMessage; an image or voice file is fetched to this device. */
    private EMMessage toMessage(Relay.Message m, EMMessage.Direct direct) {
        EMMessage message = new EMMessage();
        message.msgId = m.msgId;
        message.from = m.from;
        message.to = m.to;
        message.msgTime = m.msgTime;
        message.direct = direct;
        message.status = EMMessage.Status.SUCCESS;
        if (m.attributes != null) {
            message.attributes.putAll(m.attributes);
        }
        if ("IMAGE".equals(m.type)) {
            File file = new File(PathUtil.getInstance().getImagePath(), m.msgId + ".jpg");
            EMImageMessageBody body = new EMImageMessageBody(file.getPath());
            body.remoteUrl = m.url;
            body.thumbnailLocalPath = file.getPath();
            body.thumbnailDownloadStatus = fetchFile(m.url, file)
                    ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED;
            message.type = EMMessage.Type.IMAGE;
            message.body = body;
        } else if ("VOICE".equals(m.type)) {
            File file = new File(PathUtil.getInstance().getVoicePath(), m.msgId + ".aac");
            EMVoiceMessageBody body = new EMVoiceMessageBody(file.getPath(), m.length);
            body.remoteUrl = m.url;
            fetchFile(m.url, file);
            message.type = EMMessage.Type.VOICE;
            message.body = body;
        } else {
            message.type = EMMessage.Type.TXT;
            message.body = new EMTextMessageBody(m.text);
        }
        return message;
    }

    private static boolean fetchFile(String url, File file) {
        if (file.exists()) {
            return true;
        }
        if (url == null) {
            return false;
        }
        try {
            Relay.download(url, file);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- the SDK's calls ----

    /**
     * Puts the message into its conversation at once (a resent id is not added again), marks it
     * in progress and sends it through the relay; the outcome goes to the message's status
     * callback on the main thread.
     */
    public void sendMessage(final EMMessage message) {
        getConversation(message.to, EMConversation.EMConversationType.Chat, true).append(message);
        message.status = EMMessage.Status.INPROGRESS;
        final String from = client.getCurrentUser();
        final String password = client.password();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (from == null) {
                    fail(message, ERROR_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                notifyProgress(message);
                Relay.Message m = new Relay.Message();
                m.msgId = message.msgId;
                m.from = from;
                m.to = message.to;
                m.type = message.type.name();
                m.msgTime = message.msgTime;
                synchronized (message.attributes) {
                    m.attributes = new HashMap<String, String>(message.attributes);
                }
                try {
                    if (message.body instanceof EMTextMessageBody) {
                        m.text = ((EMTextMessageBody) message.body).getMessage();
                    } else {
                        EMFileMessageBody body = (EMFileMessageBody) message.body;
                        if (body.remoteUrl == null) {
                            File file = new File(body.localUrl);
                            if (!file.isFile()) {
                                fail(message, ERROR_FILE_NOT_FOUND, "file not found: " + body.localUrl);
                                return;
                            }
                            body.remoteUrl = Relay.upload(from, password, file);
                        }
                        m.url = body.remoteUrl;
                        if (body instanceof EMVoiceMessageBody) {
                            m.length = ((EMVoiceMessageBody) body).getLength();
                        }
                    }
                    Relay.send(from, password, m);
                } catch (IOException e) {
                    fail(message, ERROR_SERVER_NOT_REACHABLE, e.toString());
                    return;
                } catch (Relay.Failure e) {
                    fail(message, e.code, e.getMessage());
                    return;
                }
                message.status = EMMessage.Status.SUCCESS;
                client.post(new Runnable() {
                    @Override
                    public void run() {
                        EMCallBack callback = message.callback;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    private void notifyProgress(final EMMessage message) {
        client.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.callback;
                if (callback != null) {
                    callback.onProgress(0, null);
                }
            }
        });
    }

    private void fail(final EMMessage message, final int code, final String desc) {
        message.status = EMMessage.Status.FAIL;
        client.post(new Runnable() {
            @Override
            public void run() {
                EMCallBack callback = message.callback;
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    /**
     * The conversations are held in memory from login on (loaded from the relay there), so there
     * is nothing more to load.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    void removeAllMessageListeners() {
        messageListeners.clear();
    }

    /** Fetches a received image again; then the message's status callback is told. */
    public void downloadThumbnail(final EMMessage message) {
        final EMImageMessageBody body = (EMImageMessageBody) message.body;
        body.thumbnailDownloadStatus = EMFileMessageBody.EMDownloadStatus.DOWNLOADING;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean ok = fetchFile(body.remoteUrl, new File(body.thumbnailLocalPath));
                body.thumbnailDownloadStatus = ok
                        ? EMFileMessageBody.EMDownloadStatus.SUCCESSED : EMFileMessageBody.EMDownloadStatus.FAILED;
                client.post(new Runnable() {
                    @Override
                    public void run() {
                        EMCallBack callback = message.callback;
                        if (callback == null) {
                            return;
                        }
                        if (ok) {
                            callback.onSuccess();
                        } else {
                            callback.onError(ERROR_SERVER_NOT_REACHABLE, "download failed");
                        }
                    }
                });
            }
        });
    }

    /** Marks a received message as acknowledged read. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        EMConversation conversation = conversations.get(to);
        EMMessage message = conversation != null ? conversation.find(messageId) : null;
        if (message == null) {
            throw new HyphenateException("message not found: " + messageId);
        }
        // Only the local acked flag is set here. No read receipt goes to the message's sender,
        // whereas the SDK's ackMessageRead sends one to the peer.
        message.acked = true;
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            synchronized (this) {
                conversation = conversations.get(id);
                if (conversation == null) {
                    conversation = new EMConversation(id, this);
                    conversations.put(id, conversation);
                }
            }
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new HashMap<String, EMConversation>(conversations);
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }
}
