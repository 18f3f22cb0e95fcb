// Stand-in for the Hyphenate (Easemob) chat SDK's EMMessage; the SDK itself cannot run here.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One chat message. Sent messages start as CREATE, from the current user; received ones come from
 * the relay.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat
    }

    String msgId;
    String from;
    String to;
    long msgTime;
    Type type;
    EMMessageBody body;
    Direct direct;
    volatile Status status;
    volatile boolean unread;
    volatile boolean acked;
    volatile EMCallBack callback;
    final Map<String, String> attributes = new HashMap<String, String>();

    EMMessage() {
    }

    private static EMMessage createSendMessage(Type type, EMMessageBody body, String to) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString().replace("-", "");
        message.from = EMClient.getInstance().getCurrentUser();
        message.to = to;
        message.msgTime = System.currentTimeMillis();
        message.type = type;
        message.body = body;
        message.direct = Direct.SEND;
        message.status = Status.CREATE;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return createSendMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * The sendOriginalImage flag is ignored in this stub; in the Hyphenate SDK it chooses whether
     * the full-size image or a compressed copy is sent.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createSendMessage(Type.IMAGE, new EMImageMessageBody(imagePath), to);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return createSendMessage(Type.VOICE, new EMVoiceMessageBody(filePath, timeLength), to);
    }

    public void setAttribute(String key, String value) {
        synchronized (attributes) {
            attributes.put(key, value);
        }
    }

    public String getStringAttribute(String key, String defaultValue) {
        synchronized (attributes) {
            String value = attributes.get(key);
            return value != null ? value : defaultValue;
        }
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /** Told of sending (or, for a received image, thumbnail download) progress and outcome. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.callback = callback;
    }

    public boolean isAcked() {
        return acked;
    }

    /**
     * Always Chat in this stub, whose ChatType has no other value, while the Hyphenate SDK also
     * has group and chat-room messages.
     */
    public ChatType getChatType() {
        return ChatType.Chat;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
