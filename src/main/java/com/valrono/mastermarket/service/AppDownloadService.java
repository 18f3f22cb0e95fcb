/*
 * Downloads app packages in a background service, one AppDownloader per link, driven by start,
 * stop, resume and cancel commands sent through startService. Every downloader callback is
 * forwarded to DownLoadManager's handler as a message keyed by the link. Unless the download is
 * flagged game-circle, callbacks also drive a progress notification built from a custom
 * RemoteViews layout. A failed notification becomes clickable and sends a broadcast with the same
 * action; the receiver registered in onCreate passes that link to DownLoadManager.startFailedTask
 * if the link still has a downloader.
 */
package com.valrono.mastermarket.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.utlis.downloadApp.AppDownloader;
import com.valrono.mastermarket.utlis.downloadApp.DownLoadManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppDownloadService extends Service {

    /**
     * One action serves both start intents and retry broadcasts; only onStartCommand reads
     * EXTRA_STATE, and only the receiver handles broadcasts.
     */
    public static final String ACTION = "com.valrono.gamecircle.APP" +
            ".UPDATE";
    public static final String EXTRA_LINK = "extra_link";
    public static final String EXTRA_STATE = "extra_state";
    public static final String EXTRA_GAMECIRCLE = "extra_gamecircle";
    /**
     * Values for EXTRA_STATE; a missing extra reads as -1, matches no case, and the intent is
     * ignored.
     */
    public static final int START = 0;
    public static final int STOP = 1;
    public static final int RESUM = 2;
    public static final int CANCEL = 3;

    /**
     * Base for notification ids, combined with the link's hash code in sendNotification.
     */
    private int id = 500;
    private Map<String, NotifyInfo> notifications = new HashMap<>();
    private Map<String, AppDownloader> downloaderMap = new HashMap<>();
    private DownLoadManager manager =
            DownLoadManager.getInstance();
    /**
     * Cleared by the first notification posted at 0% or 100%, so only that one in the service's
     * lifetime gets full defaults (sound, vibration, lights); later ones get lights only.
     */
    private boolean notitfyAll = true;

    public static void startService(Context context, String link, int state, boolean
            isGameCircle) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_LINK, link);
        intent.putExtra(EXTRA_STATE, state);
        intent.putExtra(EXTRA_GAMECIRCLE, isGameCircle);
        intent.setClass(context, AppDownloadService.class);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerRetryReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents and intents with another action are ignored.
        if (intent != null) {

            String action = intent.getAction();
            if (ACTION.equals(action)) {
                String link = intent.getStringExtra(EXTRA_LINK);
                int state = intent.getIntExtra(EXTRA_STATE, -1);
                boolean isGameCircle = intent.getBooleanExtra(EXTRA_GAMECIRCLE, false);
                doActionWithState(link, state, isGameCircle);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void doActionWithState(String link, int state, boolean isGameCircle) {
        switch (state) {
            case START:
                downLoadApp(link, isGameCircle);
                break;
            case STOP:
                // Stop on an unknown link does nothing; a stopped downloader stays in the map so
                // it can be resumed.
                AppDownloader appDownloader = downloaderMap.get(link);
                if (appDownloader != null) {
                    appDownloader.stop();
                }
                break;
            case RESUM:
                AppDownloader resumeDownloader = downloaderMap.get(link);
                // Falls back to a fresh download when the link has no downloader or resume()
                // returns false.
                if (resumeDownloader == null || !resumeDownloader.resume()) {
                    downLoadApp(link, isGameCircle);
                }
                break;
            case CANCEL:
                AppDownloader cancel = downloaderMap.get(link);
                if (cancel != null) {
                    cancel.cancle();
                }
                // Removed even when no downloader was found, so a later retry broadcast for this
                // link is ignored.
                downloaderMap.remove(link);
                break;
        }
    }

    private void downLoadApp(final String link, final boolean isGameCircle) {
        // Empty links are ignored; a new downloader replaces any earlier map entry for the same
        // link.
        if (!TextUtils.isEmpty(link)) {
            final AppDownloader downloader = new AppDownloader(this);
            downloaderMap.put(link, downloader);
            downloader.downloadApp(link, new AppDownloader.AppDownloadCallback() {
                @Override
                public void onSuccess(File file) {
                    handSuccess(file, link);
                    doSuccess(link, isGameCircle);
                }

                @Override
                public void onStart() {
                    doStart(link, isGameCircle);
                    handMsg(link, 0);
                }

                @Override
                public void onFailure(String message) {
                    handFailure(message, link);
                    doFailure(link, isGameCircle);
                }

                @Override
                public void onLoading(long total, long current) {
                    // Integer-truncated: total 2000 and current 500 give 500*100/2000 = 25;
                    // current equal to total gives 100.
                    int percent = (int) (current * 100L / total);
                    doLoading(link, percent, isGameCircle);
                    handProgress(link, total, current);
                }

                @Override
                public void onStop() {
                    // Stop, resume and cancel reach the manager's handler as what 4, 5 and 6;
                    // onStart sends 0.
                    handMsg(link, 4);
                }

                @Override
                public void onResume() {
                    handMsg(link, 5);
                }

                @Override
                public void onCancel() {
                    doCancel(link, isGameCircle);
                    handMsg(link, 6);
                }
            });
        }
    }

    private void doStart(String link, boolean isGameCircle) {
    }

    /**
     * Game-circle downloads keep their entries; otherwise both maps drop the link, so later retry
     * broadcasts for it are ignored.
     */
    private void doSuccess(String link, boolean isGameCircle) {
        if (!isGameCircle) {
            notifications.remove(link);
            downloaderMap.remove(link);
        }
    }

    private void doFailure(String link, boolean isGameCircle) {
        if (!isGameCircle) {
            // The failure notice is posted with the old record before it is dropped; the
            // downloader stays in downloaderMap, which the retry receiver requires.
            sendNotification(link, getResources().getString(R.string.down_load_failed), 0, true);
            notifications.remove(link);
        }
    }

    private void doLoading(String link, int percent, boolean isGameCircle) {
        if (!isGameCircle) {
            String process = getResources().getString(R.string.down_loading, percent + "%");
            sendNotification(link, process, percent, false);
        }
    }

    private void doCancel(String link, boolean isGameCircle) {
        if (!isGameCircle) {
            notifications.remove(link);
        }
    }

    /**
     * Each hand method fills the object from manager.getProgressInfo with the link as listenerKey
     * and posts it to the manager's handler; what is 1 for progress, 2 for success, 3 for failure,
     * or the code passed to handMsg.
     */
    private void handSuccess(File file, String link) {
        DownLoadManager.DownLoadProgressInfo info =
                manager.getProgressInfo();
        info.link = link;
        info.file = file;
        info.listenerKey = link;
        Message message = Message.obtain();
        message.obj = info;
        message.what = 2;
        manager.getmHandler().sendMessage(message);
    }

    private void handMsg(String link, int what) {
        DownLoadManager.DownLoadProgressInfo info =
                manager.getProgressInfo();
        info.link = link;
        info.listenerKey = link;
        Message message = Message.obtain();
        message.obj = info;
        message.what = what;
        manager.getmHandler().sendMessage(message);
    }

    private void handProgress(String link, long total, long current) {
        DownLoadManager.DownLoadProgressInfo info =
                manager.getProgressInfo();
        info.current = current;
        info.total = total;
        info.progress = (int) (current * 100l / total);
        info.link = link;
        info.listenerKey = link;
        Message message = Message.obtain();
        message.what = 1;
        message.obj = info;
        manager.getmHandler().sendMessage(message);
    }

    private void handFailure(String message, String link) {
        DownLoadManager.DownLoadProgressInfo info =
                manager.getProgressInfo();
        info.link = link;
        info.msg = message;
        info.listenerKey = link;
        Message message1 = Message.obtain();
        message1.obj = info;
        message1.what = 3;
        manager.getmHandler().sendMessage(message1);
    }

    private void sendNotification(String link, String process, int
            percent, boolean isfailed) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotifyInfo info = notifications.get(link);
        if (info == null) {
            // The id depends only on the link's hash, so a link keeps its notification slot:
            // hashCode 1000 gives (500 + 1000) / 3 = 500.
            int currentId = (id + link.hashCode()) / 3;
            info = buildNewNotification(currentId);
            notifications.put(link, info);
        }
        if ((percent == 0 || percent == 100) && notitfyAll) {
            info.notification.defaults = Notification.DEFAULT_ALL;
            notitfyAll = false;
        } else {
            info.notification.defaults = Notification.DEFAULT_LIGHTS;
        }
        RemoteViews remoteView = info.remoteView;
        remoteView.setTextViewText(R.id.update_tvProcess, process);
        remoteView.setProgressBar(R.id.update_pbDownload, 100, percent, false);
        // A failed notification hides its progress bar and becomes clickable, sending the retry
        // broadcast; a later non-failed update shows the bar again but keeps the click intent.
        if (isfailed) {
            remoteView.setViewVisibility(R.id.update_pbDownload, View.GONE);
            remoteView.setOnClickPendingIntent(R.id.download_parent, getPendingIntent(link));
        } else {
            remoteView.setViewVisibility(R.id.update_pbDownload, View.VISIBLE);
        }
        // Notifying again with the same id updates the existing notification in place.
        nm.notify(info.id, info.notification);
    }

    private PendingIntent getPendingIntent(String link) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(EXTRA_LINK, link);
        intent.setPackage(getPackageName());
        // The link's hash code is the request code, so each link gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras; setPackage limits the broadcast to this app.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), link.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private void registerRetryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(mReceiver, filter);
    }

    private void unRegisterRetryReceiver() {
        unregisterReceiver(mReceiver);
    }

    /**
     * The RemoteViews is kept in the returned record so later updates can change its text and
     * progress bar before notifying again.
     */
    public NotifyInfo buildNewNotification(int id) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppDownloadService.this);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        Notification notification = builder.build();
        notification.icon = R.drawable.ic_launcher;
        //设置布局
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.download_view);
        //设置给notification
        notification.contentView = remoteView;
        NotifyInfo info = new NotifyInfo();
        info.id = id;
        info.notification = notification;
        info.remoteView = remoteView;
        return info;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION.equals(action)) {
                String link = intent.getStringExtra(EXTRA_LINK);
                // Retry needs the link still in downloaderMap, which holds after a failure but not
                // after cancel or a non-game-circle success.
                if (!TextUtils.isEmpty(link) && downloaderMap.containsKey(link)) {
                    DownLoadManager.getInstance().startFailedTask(context, link, false, null);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterRetryReceiver();
    }

    /**
     * Per-link notification record: the id given to notify, the notification, and its RemoteViews,
     * which is changed in place on each update.
     */
    class NotifyInfo {
        int id;
        Notification notification;
        RemoteViews remoteView;
    }
}
