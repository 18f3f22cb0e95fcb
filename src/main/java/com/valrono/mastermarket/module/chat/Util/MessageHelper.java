package com.valrono.mastermarket.module.chat.Util;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Conversations and messages of the logged-in chat user, read from the chat SDK's store.
 */
public class MessageHelper {

    private static MessageHelper instance;

    private MessageHelper() {

    }

    public static synchronized MessageHelper getInstance() {
        if (instance == null) {
            instance = new MessageHelper();
        }
        return instance;
    }

    /**
     * The message is in its conversation when this returns; the send itself finishes later and
     * reports through the message's status callback.
     */
    public void sendMessage(EMMessage message) {
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    public EMConversation getConversation(String hxId, boolean create) {
        return EMClient.getInstance().chatManager().getConversation(hxId, EMConversation.EMConversationType.Chat, create);
    }

    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    /**
     * Conversations that hold at least one message, the one with the newest message first.
     */
    public List<EMConversation> loadConversations() {
        // Each conversation's newest time is read once, so a message arriving meanwhile cannot
        // upset the sort.
        final Map<EMConversation, Long> lastTimes = new HashMap<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                lastTimes.put(conversation, lastMessage.getMsgTime());
            }
        }
        List<EMConversation> conversations = new ArrayList<>(lastTimes.keySet());
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                return Long.compare(lastTimes.get(c2), lastTimes.get(c1));
            }
        });
        return conversations;
    }

    /**
     * Where the thumbnail of an image file is kept: "th" plus its file name, in the chat image
     * folder. The file need not exist.
     */
    public String getThumbnailImagePath(String imagePath) {
        String name = new File(imagePath).getName();
        return new File(PathUtil.getInstance().getImagePath(), "th" + name).getAbsolutePath();
    }
}
