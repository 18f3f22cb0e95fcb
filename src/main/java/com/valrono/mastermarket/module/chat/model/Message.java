/*
 * Holds one chat message in the form the list rows display, built by MessageMapper from an
 * EMMessage that it also keeps for status and body access. The int constants are the values stored
 * in messageDirect and messageType. The MESSAGE_ATTR_ strings are the custom attribute keys the
 * mapper reads from SDK messages. getStrTime formats the time for display through TimeUtil, while
 * getTime returns the raw value used to compare neighbouring messages.
 */
package com.valrono.mastermarket.module.chat.model;

import com.hyphenate.chat.EMMessage;
import com.valrono.mastermarket.utlis.TimeUtil;

public class Message {

    /**
     * Stored in messageDirect. The item views choose the received layout for DIRECT_RECV and the
     * sent layout for any other value.
     */
    public static final int DIRECT_RECV = 0;
    public static final int DIRECT_SEND = 1;

    /**
     * Stored in messageType by the mapper according to the SDK body type.
     */
    public static final int TYPE_TXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;

    public static final String MESSAGE_ATTR_SEND_USER_ID = "sendUserId";
    public static final String MESSAGE_ATTR_NICK = "nickName";
    public static final String MESSAGE_ATTR_AVATAR = "avatarURL";
    public static final String MESSAGE_ATTR_OTHER_NICK = "otherNickname";
    public static final String MESSAGE_ATTR_OTHER_AVATAR = "otherAvatarURL";
    public static final String MESSAGE_ATTR_USER_TYPE = "sendUserType";

    private String messageId;
    private int messageType;
    private int messageDirect;
    private long time;
    private String text;
    private String headPhoto;
    private String nickname;
    private String sendUserId;
    private String userType;
    /**
     * True when the sender id differs from the current user's id; it is passed to the avatar-click
     * listener.
     */
    private boolean isOtherMessage;
    private String voiceLength;
    /**
     * The source SDK message, from which item views read the body, status and id and to which they
     * attach send or download callbacks.
     */
    private EMMessage emMessage;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageDirect() {
        return messageDirect;
    }

    public void setMessageDirect(int messageDirect) {
        this.messageDirect = messageDirect;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isOtherMessage() {
        return isOtherMessage;
    }

    public void setOtherMessage(boolean otherMessage) {
        isOtherMessage = otherMessage;
    }

    /**
     * Display form of time. getTime below gives the raw value used in closeness checks.
     */
    public String getStrTime() {
        return TimeUtil.getConversationTime(time);
    }

    public long getTime() {
        return time;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }
}
