/*
 * Each click either stops the voice that is playing or starts this message's file. playVoice
 * records this listener in the shared static fields and starts a VoicePlayer. Every way a play can
 * end leads into onPlayStopped: the player's stop callback, a failed start, another click or an
 * external stopPlayVoice. onPlayStopped restores the icon and clears the statics only while this
 * listener is still the current one.
 */
package com.valrono.mastermarket.module.chat.widget;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.utlis.voice.VoicePlayer;

/**
 * Click on a voice bubble: plays its file, or stops it when it is the one playing. Only one voice
 * plays at a time; playMsgId and isPlaying tell the rows which one, so a rebuilt row can show the
 * playing animation again.
 */
public class EaseChatRowVoicePlayClickListener implements View.OnClickListener {

    public static String playMsgId;
    public static boolean isPlaying;
    public static EaseChatRowVoicePlayClickListener currentPlayListener;

    private final EMMessage message;
    private final EMVoiceMessageBody voiceBody;
    private final ImageView voiceIconView;
    private final BaseAdapter adapter;
    private final Activity activity;
    private VoicePlayer voicePlayer;
    private AnimationDrawable voiceAnimation;

    public EaseChatRowVoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status,
                                             BaseAdapter adapter, Activity context) {
        this.message = message;
        // Assumes a voice message; any other body type throws ClassCastException here.
        this.voiceBody = (EMVoiceMessageBody) message.getBody();
        this.voiceIconView = v;
        this.adapter = adapter;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying) {
            // Read before stopping, because stopPlayVoice clears playMsgId.
            boolean samePlaying = message.getMsgId().equals(playMsgId);
            // currentPlayListener may belong to another row; stopping it first keeps only one
            // voice playing.
            currentPlayListener.stopPlayVoice();
            // Tapping the playing bubble only stops it. Tapping a different bubble stops the old
            // voice and falls through to play this one.
            if (samePlaying) {
                return;
            }
        }
        playVoice(voiceBody.getLocalUrl());
    }

    private void playVoice(String filePath) {
        // The statics are set before start, so a stop signal that comes at once finds this
        // listener current and can clear them.
        playMsgId = message.getMsgId();
        isPlaying = true;
        currentPlayListener = this;
        voicePlayer = new VoicePlayer(activity);
        voicePlayer.setLocalPath(filePath);
        voicePlayer.setPlayerListener(new VoicePlayer.PlayerListener() {
            @Override
            public void onStartPlay() {
            }

            @Override
            public void onStopPlay() {
                // Also reached when the voice has played to its end.
                onPlayStopped();
            }

            @Override
            public void onLoadProgress(long total, long cur) {
            }
        });
        showAnimation();
        voicePlayer.start();
        // A file that cannot be played leaves the player idle.
        if (!voicePlayer.isPlaying()) {
            onPlayStopped();
        }
    }

    public void stopPlayVoice() {
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        // Runs even when no player was created, so the statics and icon are reset in every case.
        onPlayStopped();
    }

    private void showAnimation() {
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.voice_from_icon);
        } else {
            voiceIconView.setImageResource(R.drawable.voice_to_icon);
        }
        // The cast needs both voice icon drawables to be animation drawables.
        voiceAnimation = (AnimationDrawable) voiceIconView.getDrawable();
        voiceAnimation.start();
    }

    private void onPlayStopped() {
        // Once one stop has run, currentPlayListener is null, so a second stop signal for the same
        // play returns here. A listener that is no longer current leaves the new row's icon and
        // the statics alone.
        if (currentPlayListener != this) {
            return;
        }
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            voiceIconView.setImageResource(R.drawable.ease_chatfrom_voice_playing);
        } else {
            voiceIconView.setImageResource(R.drawable.ease_chatto_voice_playing);
        }
        isPlaying = false;
        playMsgId = null;
        currentPlayListener = null;
        // Refreshes the list rows after the statics are cleared.
        adapter.notifyDataSetChanged();
    }
}
