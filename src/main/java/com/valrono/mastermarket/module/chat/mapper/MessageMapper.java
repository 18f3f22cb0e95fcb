/*
 * Converts a list of chat SDK messages into the app's Message view models, as an RxJava Func1 that
 * can be passed to an observable's map. call walks the input in order and builds one Message per
 * EMMessage, so the output keeps the input's order and size. Sender id, nickname, avatar and user
 * type come from custom string attributes on each message. Id, time, direction and body come from
 * the SDK message itself.
 */
package com.valrono.mastermarket.module.chat.mapper;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.valrono.mastermarket.module.chat.model.Message;
import com.valrono.mastermarket.oss.OssUtil;
import com.valrono.mastermarket.utlis.UserManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class MessageMapper implements Func1<List<EMMessage>,List<Message>> {

    @Override
    public List<Message> call(List<EMMessage> emMessages) {
        List<Message> messages = new ArrayList<>();
        for (EMMessage emMessage : emMessages) {
            Message message = setMessageFromEMMessage(emMessage);
            messages.add(message);
        }
        return messages;
    }

    private Message setMessageFromEMMessage(EMMessage emMessage) {
        Message message = new Message();
        message.setSendUserId(emMessage.getStringAttribute(Message.MESSAGE_ATTR_SEND_USER_ID, ""));
        message.setNickname(emMessage.getStringAttribute(Message.MESSAGE_ATTR_NICK, ""));
        message.setHeadPhoto(OssUtil.getAvatar2(emMessage.getStringAttribute(Message.MESSAGE_ATTR_AVATAR, "")));
        message.setMessageId(emMessage.getMsgId());
        message.setTime(emMessage.getMsgTime());
        message.setEmMessage(emMessage);
        message.setUserType(emMessage.getStringAttribute(Message.MESSAGE_ATTR_USER_TYPE, "0"));
        // A message counts as someone else's when its sendUserId attribute differs from the
        // signed-in user's id. A missing attribute yields "", which differs from any non-empty
        // user id.
        message.setOtherMessage(!UserManager.getUserId().equals(message.getSendUserId()));
        if (emMessage.getType() == EMMessage.Type.TXT) {
            message.setMessageType(Message.TYPE_TXT);
            String text = ((EMTextMessageBody)emMessage.getBody()).getMessage();
            message.setText(text);
        } else if (emMessage.getType() == EMMessage.Type.IMAGE) {
            message.setMessageType(Message.TYPE_IMAGE);
        } else if (emMessage.getType() == EMMessage.Type.VOICE) {
            message.setMessageType(Message.TYPE_VOICE);
            EMVoiceMessageBody voiceBody = (EMVoiceMessageBody)emMessage.getBody();
            // A positive length becomes a label with a trailing double quote, for example 12 gives
            // 12" while zero or less gives an empty string.
            message.setVoiceLength(voiceBody.getLength() > 0 ? voiceBody.getLength() + "\"" : "");
        }
        message.setMessageDirect(emMessage.direct() == EMMessage.Direct.RECEIVE ? Message.DIRECT_RECV : Message.DIRECT_SEND);
        return message;
    }
}
