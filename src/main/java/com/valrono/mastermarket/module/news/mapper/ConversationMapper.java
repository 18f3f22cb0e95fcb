/*
 * Turns the chat SDK's conversation list into Conversation models, one per input conversation and
 * in the same order. Each model takes the peer's identity from message attributes, uses the
 * conversation id as its hx id, and gets a preview built from the last message. It also carries
 * that message's time and the unread count. An empty input gives an empty list.
 */
package com.valrono.mastermarket.module.news.mapper;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.valrono.mastermarket.module.news.model.Conversation;
import com.valrono.mastermarket.oss.OssUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class ConversationMapper implements Func1<List<EMConversation>, List<Conversation>> {


    @Override
    public List<Conversation> call(List<EMConversation> eMConversations) {
        List<Conversation> conversations = new ArrayList<Conversation>();

        for (EMConversation emConversation : eMConversations) {
            Conversation conversation = new Conversation();
            EMMessage lastOtherMessage = emConversation.getLatestMessageFromOthers();
            // The last message is used without a null check, so each conversation must hold at
            // least one message.
            EMMessage emMessage = emConversation.getLastMessage();
            // Peer details come from the newest message the peer sent. If the peer has sent none,
            // they come from the "other" attributes on the last message.
            if (lastOtherMessage != null) {
                // Missing attributes fall back to the empty strings passed as defaults.
                conversation.setUserId(lastOtherMessage.getStringAttribute("sendUserId", ""));
                conversation.setHeadImg(OssUtil.getAvatar2(lastOtherMessage.getStringAttribute("avatarURL", "")));
                conversation.setNickname(lastOtherMessage.getStringAttribute("nickName", ""));
            } else {
                conversation.setUserId(emMessage.getStringAttribute("otherUserId", ""));
                conversation.setHeadImg(OssUtil.getAvatar2(emMessage.getStringAttribute("otherAvatarURL", "")));
                conversation.setNickname(emMessage.getStringAttribute("otherNickname", ""));
            }
            conversation.setHxId(emConversation.conversationId());

            // Text messages show their body, and image and voice messages show a fixed bracketed
            // label. Any other type leaves the message unset on the model.
            if (emMessage.getType() == EMMessage.Type.TXT) {
                String text = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                conversation.setMessage(text);
            } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
                conversation.setMessage("［图片］");
            } else if (emMessage.getType() == EMMessage.Type.VOICE) {
                conversation.setMessage("［语音］");
            }//或者自定义消息，再或者其他类型消息，根据自己的需求来定
            conversation.setTime(emMessage.getMsgTime());
            conversation.setUnReadCount(emConversation.getUnreadMsgCount());
            conversations.add(conversation);
        }
        return conversations;
    }
}
