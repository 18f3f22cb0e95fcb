package com.valrono.mastermarket.module.chat.Util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.valrono.mastermarket.R;
import com.valrono.mastermarket.Setting;

/**
 * Tells the user of new chat messages: a status-bar notification that opens the app, a vibration
 * and the default notification tone. Nothing is shown while the chat-message setting is off.
 */
public class EaseNotifier {

    private static final int NOTIFY_ID = 0x0341;
    /** Vibration and tone are given at most once in this many milliseconds. */
    private static final long SILENT_INTERVAL = 1000;
    private static final long[] VIBRATE_PATTERN = new long[]{0, 180, 80, 120};

    private Context appContext;
    private NotificationManager notificationManager;
    private AudioManager audioManager;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private long lastNotifyTime;
    private int notifyNum;

    public void init(Context context) {
        appContext = context.getApplicationContext();
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Removes the chat notification.
     */
    public void reset() {
        notifyNum = 0;
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * Shows "nickname: text" (or [图片] / [语音]) in the status bar, then vibrates and plays the tone.
     */
    public synchronized void onNewMsg(EMMessage message) {
        if (!Setting.isMessageOn()) {
            return;
        }
        notifyNum++;
        String ticker = message.getStringAttribute("nickName", message.getFrom()) + ": " + getPreview(message);
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        String title = appContext.getString(R.string.app_name);
        String content = notifyNum > 1
                ? appContext.getString(R.string.chat_notify_many, notifyNum) : ticker;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFY_ID, builder.build());
        vibrateAndPlayTone(message);
    }

    /**
     * Vibrates and plays the default notification tone, as far as the ringer mode allows: nothing
     * when silent, vibration only when on vibrate.
     */
    public synchronized void vibrateAndPlayTone(EMMessage message) {
        if (!Setting.isMessageOn()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastNotifyTime < SILENT_INTERVAL) {
            return;
        }
        lastNotifyTime = now;
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
            return;
        }
        vibrator.vibrate(VIBRATE_PATTERN, -1);
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    private String getPreview(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return appContext.getString(R.string.chat_notify_image);
            case VOICE:
                return appContext.getString(R.string.chat_notify_voice);
            default:
                return "";
        }
    }
}
