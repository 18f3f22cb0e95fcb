/*
 * Shows one voice chat message: the duration label, a speaker icon that animates while this
 * message is the one playing, and the delivery state. Playback state is read from static fields on
 * EaseChatRowVoicePlayClickListener. Each setData installs a new instance of that listener on the
 * bubble. onUpdateView asks the hosting ChatActivity to refresh.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.chat.ChatActivity;
import com.valrono.mastermarket.module.chat.model.Message;

public class VoiceMessageItem extends BaseMessageItem {
    private TextView lengthTv;
    private ImageView voicePlayingImg;
    private View bubbleLayout;

    public VoiceMessageItem(Context context, Message msg, BaseAdapter adapter) {
        super(context, msg, adapter);
    }

    @Override
    protected void onInflateView() {
        // Direction 0 selects the received layout; any other value selects the sent one.
        inflater.inflate(message.getMessageDirect() == 0 ? R.layout.message_voice_recv_item :
                R.layout.message_voice_send_item,this);
    }

    @Override
    protected void onFindViewById() {
        lengthTv = (TextView) findViewById(R.id.tv_voice_length);
        voicePlayingImg = (ImageView) findViewById(R.id.voice_playing_img);
        bubbleLayout=findViewById(R.id.bubble);
    }

    @Override
    public void setData(Message msg, int position) {
        super.setData(msg, position);
        message=msg;
        String length=msg.getVoiceLength();
        // A missing or empty length hides the label instead of showing it blank.
        if (TextUtils.isEmpty(length)) {
            lengthTv.setVisibility(View.GONE);
        } else {
            lengthTv.setVisibility(View.VISIBLE);
            lengthTv.setText(length);
        }

        // Check if message is playing
        if (EaseChatRowVoicePlayClickListener.playMsgId != null && EaseChatRowVoicePlayClickListener.playMsgId.equals(message.getMessageId()) && EaseChatRowVoicePlayClickListener.isPlaying) {
            // This branch runs only when the static play id matches this message and playback is
            // active, so binding the playing message again restarts its animation; direction 0
            // picks the received icon.
            if (message.getMessageDirect() == 0) {
                voicePlayingImg.setImageResource(R.drawable.voice_from_icon);
            }else{
                voicePlayingImg.setImageResource(R.drawable.voice_to_icon);
            }
            // The cast assumes these drawables are AnimationDrawables; start begins the frame
            // loop.
            AnimationDrawable voiceAnimation = (AnimationDrawable) voicePlayingImg.getDrawable();
            voiceAnimation.start();
        } else {
            // Otherwise the still icon for the message's direction is shown.
            if (message.getMessageDirect() == 0) {
                voicePlayingImg.setImageResource(R.drawable.ease_chatfrom_voice_playing);
            } else {
                voicePlayingImg.setImageResource(R.drawable.ease_chatto_voice_playing);
            }
        }

        // A new listener is made on every bind and tied to the current SDK message, so a click
        // plays the message bound last.
        bubbleLayout.setOnClickListener(new EaseChatRowVoicePlayClickListener(message.getEmMessage(),
                voicePlayingImg, null, adapter , (Activity) context));

        handleSendMessage();
    }

    protected void handleSendMessage() {
        // Runs for received messages too; the null check below returns early when either view is
        // null.
        setSendMessageCallback();
        if (progressBar == null || statusView == null) {
            return;
        }
        switch (message.getEmMessage().status()) {
            case SUCCESS:
                // INVISIBLE rather than GONE keeps the space of the hidden views reserved as the
                // state changes.
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            case FAIL:
                progressBar.setVisibility(View.INVISIBLE);
                statusView .setVisibility(View.VISIBLE);
                break;
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.INVISIBLE);
                break;
            // Every other status, CREATE included, shows the status view with no progress.
            default:
                progressBar.setVisibility(View.INVISIBLE);
                statusView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onUpdateView() {
        // Needs the item to be created with a ChatActivity context; the cast throws otherwise.
        ChatActivity activity=(ChatActivity)context;
        activity.refresh();
    }

}
