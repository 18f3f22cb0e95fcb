/*
 * Schedules downloads through the inherited loading, waiting and stopped queues, allowing up to
 * three loading at a time, keyed by link. It drives AppDownloadService with an action code per
 * transition: 0 to start, 1 from stop, 2 to resume, 3 from cancel. Adding or resuming starts a
 * task when a slot is free and queues it otherwise. Finishing, failing, stopping or cancelling a
 * loading task calls downLoadNext to promote the first waiting task. Listeners are registered
 * under the link and removed on success or cancel. Failed tasks move to the stopped queue, from
 * which startFailedTask can restart them.
 */
package com.valrono.mastermarket.utlis.downloadApp;

import android.content.Context;
import android.text.TextUtils;

import com.valrono.mastermarket.service.AppDownloadService;
import com.valrono.mastermarket.utlis.ToastUtil;

import java.io.File;

public class DownLoadManager extends TaskManager {

    /**
     * Created eagerly, and getInstance always returns this same instance.
     */
    private static DownLoadManager downLoadManager = new DownLoadManager();
    /**
     * Set true whenever a task is moved into loading; after a success, failure, stop or cancel it
     * only reflects whether downLoadNext promoted a waiting task.
     */
    private boolean hasTaskRunning;
    /**
     * A single flag for the whole manager. It follows the isGameCircle value of the most recent
     * startDownload call and is reset to false by stop, resume, cancel, success and
     * startFailedTask.
     */
    private boolean isGameCircleAppDownloading;

    private Context context;

    private DownLoadManager() {

    }

    public static DownLoadManager getInstance() {
        // The loading limit of 3 is reapplied on every call.
        downLoadManager.setMaxLodingTaskNum(3);
        return downLoadManager;
    }

    public boolean addDownloadLink(Context context, String link, boolean isGameCircle, DownLoadListener downloadCallback) {
        if (TextUtils.isEmpty(link)) {
            ToastUtil.showCenterToast("解析错误");
            return false;
        }

        // DownLoadTask equality uses only the link, so the state and isGameCircle passed here do
        // not affect the duplicate check.
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_LOADING, isGameCircle);
        if (taskConatins(downLoadTask)) {
            ToastUtil.showCenterToast("已经在下载啦!");
            return false;
        }

        // The application context is kept because downLoadNext and startIfNotRunning later start
        // the service without a caller context.
        this.context = context.getApplicationContext();
        // The link also serves as the listener key, which onSuccess later uses to find this
        // callback.
        addListener(link, downloadCallback);
        downLoadTask.setListenerKey(link);

        if (!isReachToMaxLoading()) {
            hasTaskRunning = true;
            addLoading(downLoadTask);

            //启动下载服务
            startDownload(context, link, 0, isGameCircle);

        } else {
            // When all three slots are busy, the task waits in the queue without the service being
            // started.
            addWaiting(downLoadTask, false);
        }
        return true;
    }

    public void startFailedTask(Context context, String link, boolean isGameCircle, DownLoadListener downloadCallback) {
        this.isGameCircleAppDownloading = false;
        this.context = context.getApplicationContext();
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_LOADING, isGameCircle);
        // Only tasks in the stopped queue, placed there by stop or downLoadFailed, are restarted.
        // For any other link the call does nothing and the callback is not registered.
        if (taskInStopQueen(downLoadTask)) {
            removeStop(downLoadTask);
            addListener(link, downloadCallback);
            downLoadTask.setListenerKey(link);
            if (!isReachToMaxLoading()) {
                hasTaskRunning = true;
                addLoading(downLoadTask);
                startDownload(context, link, 0, isGameCircle);
            } else {
                addWaiting(downLoadTask, false);
            }
        }
    }

    private void startDownload(Context context, String link, int action, boolean isGameCircle) {
        this.isGameCircleAppDownloading = isGameCircle;
        AppDownloadService.startService(context, link, action, isGameCircle);

    }

    private void downLoadSuccess(Context context, String link, boolean isGameCircle) {
        this.isGameCircleAppDownloading = false;
        //remove
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_REMOVE, isGameCircle);
        removeLoading(downLoadTask);
        removeStop(downLoadTask);
        removeWaiting(downLoadTask);

        removeListener(link);
        // Frees the slot by promoting the next waiting task, if there is one.
        hasTaskRunning = downLoadNext();
    }

    public void stop(Context context, String link, boolean isGameCircle) {//暂停
        this.isGameCircleAppDownloading = false;
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_STOP, isGameCircle);

        // Only a task that is actually loading gets action 1 sent to the service and has its slot
        // handed to the next waiting task.
        if (taskInWorkQueen(downLoadTask)) {
            //移出加载队列
            removeLoading(downLoadTask);
            startDownload(context, link, 1, isGameCircle);
            hasTaskRunning = downLoadNext();
        } else if (taskInWaitingQueen(downLoadTask)) {
            removeWaiting(downLoadTask);
        }
        // Runs in every branch, so the link lands in the stopped queue even when it was in neither
        // the loading nor the waiting queue.
        addStop(downLoadTask);
    }

    public void resume(Context context, String link, boolean isGameCircle) {//继续
        this.isGameCircleAppDownloading = false;
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_STOP, isGameCircle);

        removeStop(downLoadTask);
        // When the slots are full, the task waits with state STAET_RESUME. When a slot frees up,
        // downLoadNext sees that state and sends action 2 instead of 0.
        if (isReachToMaxLoading()) {
            addWaitingWithState(downLoadTask, false, DownLoadTask.STAET_RESUME);
        } else {
            hasTaskRunning = true;
            addLoading(downLoadTask);
            startDownload(context, link, 2, isGameCircle);
        }
    }

    public void cancel(Context context, String link, boolean isGameCircle) {//注销
        this.isGameCircleAppDownloading = false;
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_STOP, isGameCircle);
        // Checks the loading, waiting and stopped queues in that order; action 3 goes to the
        // service only for a loading task.
        if (taskInWorkQueen(downLoadTask)) {
            //移出加载队列
            removeLoading(downLoadTask);
            startDownload(context, link, 3, isGameCircle);
            hasTaskRunning = downLoadNext();
        } else if (taskInWaitingQueen(downLoadTask)) {
            removeWaiting(downLoadTask);
        } else if (taskInStopQueen(downLoadTask)) {
            removeStop(downLoadTask);
        }
        // The listener is dropped in all cases, so no further callbacks reach it for this link.
        removeListener(link);
    }

    private boolean downLoadNext() {
        boolean downloadNext = false;
        if (!waitingQueenIsEmpty()) {
            DownLoadTask nextTask = (DownLoadTask) removeWaitingFirst();
            addLoading(nextTask);
            // A task that was queued by resume restarts with action 2; any other queued task
            // starts fresh with action 0.
            startDownload(context, nextTask.getLink(), nextTask.getState() == DownLoadTask.STAET_RESUME ? 2 : 0, nextTask.isGameCircle());
            downloadNext = true;
        }
        return downloadNext;
    }


    /**********override**********/
    @Override
    public boolean hasTaskRunning() {
        return hasTaskRunning;
    }

    @Override
    public boolean startIfNotRunning(Task task) {
        DownLoadTask downLoadTask = (DownLoadTask) task;
        String link = downLoadTask.getLink();
        boolean isGameCircle = downLoadTask.isGameCircle();
        // Uses the context saved by addDownloadLink or startFailedTask and always reports true.
        startDownload(context, link, 0, isGameCircle);
        return true;
    }

    @Override
    protected void onFailed(ProgressInfo progressInfo) {
        super.onFailed(progressInfo);
        DownLoadProgressInfo mInfo = ((DownLoadProgressInfo) progressInfo);
        downLoadFailed(context, mInfo.link, mInfo.isGameCircle);
    }

    private void downLoadFailed(Context context, String link, boolean isGameCircle) {
        //remove
        DownLoadTask downLoadTask = buildTask(link, DownLoadTask.STAET_FAILED, isGameCircle);
        removeLoading(downLoadTask);
        // Putting the task in the stopped queue is what makes it eligible for startFailedTask.
        addStop(downLoadTask);

        hasTaskRunning = downLoadNext();
    }

    @Override
    protected void onSuccess(ProgressInfo progressInfo) {
        // The listener is notified before downLoadSuccess removes it, which is why this step comes
        // first.
        DownLoadListener listener = (DownLoadListener) getListener(progressInfo.listenerKey);
        if (listener != null) {
            DownLoadProgressInfo mInfo = (DownLoadProgressInfo) progressInfo;
            listener.onSuccess(mInfo.file);
        }
        DownLoadProgressInfo mInfo = (DownLoadProgressInfo) progressInfo;
        downLoadSuccess(context, mInfo.link, mInfo.isGameCircle);
    }

    @Override
    public ProgressInfo obtain() {
        // Returns a fresh instance on every call, so getProgressInfo never shares one between
        // callers.
        return new DownLoadProgressInfo();
    }

    public DownLoadProgressInfo getProgressInfo() {
        return (DownLoadProgressInfo) obtain();
    }

    private DownLoadTask buildTask(String link, int action, boolean isGameCircle) {
        return new DownLoadTask(link, action, isGameCircle);
    }

    /**********class & interface**********/

    public class DownLoadProgressInfo extends ProgressInfo {
        /**
         * These fields are read back by onSuccess and onFailed to locate the task; the file is
         * handed to the listener.
         */
        public File file;
        public String link;
        public boolean isGameCircle;
    }

    public boolean isGameCircleAppDownloading() {
        return isGameCircleAppDownloading;
    }

    public interface DownLoadListener extends TaskListener {

        void onSuccess(File file);
    }
}
