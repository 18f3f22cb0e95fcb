package com.valrono.mastermarket.module.chat.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.PathUtil;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * Hold-to-talk recorder. While the talk button is held it records and shows an overlay; sliding the
 * finger up above the button and releasing cancels, releasing on it delivers the file and its
 * length in seconds.
 */
public class VoiceRecorderView extends RelativeLayout {

    private TextView hintText;
    private MediaRecorder mediaRecorder;
    private boolean isRecording;
    private long startTime;
    private String voiceFilePath;

    public VoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.voice_recorder_view, this);
        hintText = (TextView) findViewById(R.id.recording_hint);
        // The overlay shows only while recording.
        setVisibility(INVISIBLE);
    }

    /**
     * Handles the touches of the talk button. Always consumes them, except an unexpected action,
     * which discards the recording.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A voice message that is playing stops, so it is not recorded too.
                if (EaseChatRowVoicePlayClickListener.isPlaying && EaseChatRowVoicePlayClickListener.currentPlayListener != null) {
                    EaseChatRowVoicePlayClickListener.currentPlayListener.stopPlayVoice();
                }
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showMoveUpToCancelHint();
                }
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else if (isRecording) {
                    int length = stopRecording();
                    if (length > 0) {
                        if (recorderCallback != null) {
                            recorderCallback.onVoiceRecordComplete(voiceFilePath, length);
                        }
                    } else {
                        new File(voiceFilePath).delete();
                        ToastUtil.showCenterToast(R.string.chat_recording_too_short);
                    }
                }
                return true;
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        releaseRecorder();
        File file = new File(PathUtil.getInstance().getVoicePath(),
                EMClient.getInstance().getCurrentUser() + System.currentTimeMillis() + ".aac");
        voiceFilePath = file.getAbsolutePath();
        // Recorded as in the provider's voice introduction (ProviderVoiceSetView).
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioChannels(1);
        mediaRecorder.setAudioSamplingRate(8000);
        mediaRecorder.setAudioEncodingBitRate(64000);
        mediaRecorder.setOutputFile(voiceFilePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            releaseRecorder();
            ToastUtil.showCenterToast(R.string.chat_recording_failed);
            return;
        }
        isRecording = true;
        startTime = new Date().getTime();
        showMoveUpToCancelHint();
        setVisibility(VISIBLE);
    }

    /**
     * Stops and returns the length in whole seconds.
     */
    private int stopRecording() {
        int seconds = (int) ((new Date().getTime() - startTime) / 1000);
        releaseRecorder();
        setVisibility(INVISIBLE);
        return seconds;
    }

    private void discardRecording() {
        boolean wasRecording = isRecording;
        releaseRecorder();
        setVisibility(INVISIBLE);
        if (wasRecording && voiceFilePath != null) {
            new File(voiceFilePath).delete();
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // stop() throws when nothing was captured; the recorder is released either way.
            try {
                if (isRecording) {
                    mediaRecorder.stop();
                }
            } catch (Exception e) {
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecording = false;
    }

    private void showMoveUpToCancelHint() {
        hintText.setText(R.string.chat_move_up_to_cancel);
        hintText.setBackgroundColor(0x00000000);
    }

    private void showReleaseToCancelHint() {
        hintText.setText(R.string.chat_release_to_cancel);
        hintText.setBackgroundResource(R.drawable.voice_recorder_cancel_bg);
    }

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceFilePath   the recorded file
         * @param voiceTimeLength its length in seconds
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
