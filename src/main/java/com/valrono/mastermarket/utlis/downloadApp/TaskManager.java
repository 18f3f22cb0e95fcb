/*
 * Keeps download tasks in three queues (running, waiting and stopped), sets each task's state as
 * it moves between them and caps the running queue at maxLodingTask. A task enters through
 * addWaiting; if hasTaskRunning reports nothing running, it leaves the waiting queue at once and
 * startIfNotRunning is asked to start it. The task moves into the running queue only when that
 * call returns true. Subclasses supply the run checks and obtain(), and post ProgressInfo messages
 * to the Handler, which passes each event to the TaskListener registered under the message's key.
 */
package com.valrono.mastermarket.utlis.downloadApp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class TaskManager {

    /**
     * Message codes carried in Message.what and dispatched by the Handler below.
     */
    public static final int START = 0;
    public static final int PROGRESS = 1;
    public static final int SUCCESS = 2;
    public static final int FAILED = 3;
    public static final int STOP = 4;
    public static final int RESUME = 5;
    public static final int CANCEL = 6;

    /**
     * Membership is checked with List.contains, so it depends on Task's equals.
     */
    public boolean taskConatins(Task task) {

        return workQueen.contains(task) || waitingQueen.contains(task)
                || stopQueen.contains(task);
    }

    protected List<Task> workQueen = new ArrayList<Task>();

    protected LinkedList<Task> waitingQueen = new LinkedList<Task>();
    protected LinkedList<Task> stopQueen = new LinkedList<Task>();

    protected Map<String, TaskListener> listenerMap = new HashMap<String, TaskListener>();

    /**
     * By default only one task runs at a time.
     */
    protected int maxLodingTask = 1;

    public void setMaxLodingTaskNum(int max) {
        this.maxLodingTask = max;
    }

    public boolean isReachToMaxLoading() {

        return workQueen.size() >= maxLodingTask;
    }

    protected synchronized void addLoading(Task task) {

        // At the limit, the task goes to the end of the waiting queue instead of running.
        if (isReachToMaxLoading()) {
            addWaiting(task, false);
        } else {
            task.setState(DownLoadTask.STAET_LOADING);
            // Removing before adding moves an existing entry to the end instead of listing it
            // twice.
            if (workQueen.contains(task)) {
                workQueen.remove(task);
            }
            workQueen.add(task);
        }

    }

    protected synchronized void removeLoading(Task task) {

        workQueen.remove(task);
    }

    /**
     * Returns the live running list, so callers can change it outside the synchronized methods.
     */
    protected List<Task> getAllLoadingTask() {

        return workQueen;
    }

    /**
     * The state is set first, then the task is placed at the head (isFirst) or the tail of the
     * waiting queue, with no duplicate. If nothing is running, the task is taken out again at
     * once. It enters the running queue only when startIfNotRunning returns true; otherwise it is
     * left in no queue.
     */
    protected synchronized void addWaitingWithState(Task task, boolean isFirst, int state) {
        task.setState(state);
        if (waitingQueen.contains(task)) {
            waitingQueen.remove(task);
        }

        if (isFirst) {
            waitingQueen.addFirst(task);
        } else {
            waitingQueen.addLast(task);
        }

        if (!hasTaskRunning()) {
            removeWaiting(task);
            if (startIfNotRunning(task)) {
                task.setState(Task.STAET_LOADING);
                addLoading(task);
            }
        }
    }

    protected void addWaiting(Task task, boolean isFirst) {

        addWaitingWithState(task, isFirst, Task.STAET_WAITING);
    }

    /**
     * A new list in running, waiting, stopped order; changing it does not touch the queues.
     */
    public List<Task> getAllTask() {
        List<Task> list = new ArrayList<Task>();
        list.addAll(workQueen);
        list.addAll(waitingQueen);
        list.addAll(stopQueen);
        return list;
    }

    public int getAllTaskCount() {

        return workQueen.size() + waitingQueen.size() + stopQueen.size();
    }

    public boolean waitingQueenIsEmpty() {

        return waitingQueen.isEmpty();
    }

    public boolean workQueenIsEmpty() {

        return workQueen.isEmpty();
    }

    public boolean stopQueenIsEmpty() {

        return stopQueen.isEmpty();
    }

    public boolean noTask() {

        return waitingQueenIsEmpty() && workQueenIsEmpty() && stopQueenIsEmpty();
    }

    public boolean taskInWorkQueen(Task task) {

        return workQueen.contains(task);
    }

    public boolean taskInWaitingQueen(Task task) {

        return waitingQueen.contains(task);
    }

    public boolean taskInStopQueen(Task task) {

        return stopQueen.contains(task);
    }

    /**
     * LinkedList.removeFirst throws NoSuchElementException when the waiting queue is empty.
     */
    protected synchronized Task removeWaitingFirst() {

        return waitingQueen.removeFirst();
    }

    protected synchronized void removeWaiting(Task task) {
        waitingQueen.remove(task);
    }

    /**
     * Marks the task stopped and moves it to the end of the stopped queue without duplicating it.
     */
    protected synchronized void addStop(Task task) {
        task.setState(Task.STAET_STOP);
        if (stopQueen.contains(task)) {
            stopQueen.remove(task);
        }
        stopQueen.add(task);
    }

    protected synchronized void removeStop(Task task) {

        stopQueen.remove(task);
    }

    public abstract boolean hasTaskRunning();


    public abstract boolean startIfNotRunning(Task task);

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this manager, so the
     * listener callbacks run on that thread. Messages whose obj is null are ignored.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            final ProgressInfo info = (ProgressInfo) msg.obj;
            if (info != null) {
                switch (msg.what) {
                    case START:
                        onStart(info);
                        break;
                    case PROGRESS:
                        onLoading(info);
                        break;
                    case SUCCESS:
                        onSuccess(info);
                        break;
                    case FAILED:
                        onFailed(info);
                        break;
                    case STOP:
                        onStop(info);
                        break;
                    case RESUME:
                        onResume(info);
                        break;

                    case CANCEL:
                        onCancel(info);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public Handler getmHandler() {

        return mHandler;
    }

    public TaskListener getListener(String key) {
        return listenerMap.get(key);
    }

    /**
     * The first listener registered under a key stays until removeListener; later ones for the
     * same key, null listeners and empty keys are ignored.
     */
    protected void addListener(String key, TaskListener listener) {
        if (listener == null || TextUtils.isEmpty(key)) {
            return;
        }
        if (listenerMap.containsKey(key)) {
            return;
        }
        listenerMap.put(key, listener);
    }

    protected void removeListener(String key) {
        listenerMap.remove(key);
    }

    public void removeAllListener() {
        listenerMap.clear();
    }

    /**
     * A non-static inner class, so each instance is tied to a TaskManager; subclasses create them
     * through obtain().
     */
    public class ProgressInfo {
        public long total;

        public long current;
        public int progress;
        public String listenerKey;
        public String msg;
    }

    public interface TaskListener {
        public void onStart();

        public void onLoading(long total, long current, int progress);

        public void onFailure(String msg);

        public void onStop();

        public void onResume();

        public void onCancel();
    }

    public abstract ProgressInfo obtain();

    /**
     * TaskListener has no success callback, so by default a SUCCESS message has no effect unless a
     * subclass overrides this.
     */
    protected void onSuccess(ProgressInfo info) {

    }

    /**
     * Every dispatch looks up the listener by the message's key and does nothing when no listener
     * is registered under it.
     */
    protected void onFailed(ProgressInfo info) {
        TaskListener loadListener = getListener(info.listenerKey);
        if (loadListener != null) {

            loadListener.onFailure(info.msg);
        }
    }

    protected void onLoading(ProgressInfo info) {

        TaskListener loadListener = getListener(info.listenerKey);
        if (loadListener != null) {

            loadListener.onLoading(info.total, info.current, info.progress);
        }
    }

    protected void onStart(ProgressInfo info) {
        TaskListener loadListener = getListener(info.listenerKey);
        if (loadListener != null) {

            loadListener.onStart();
        }
    }

    protected void onStop(ProgressInfo info) {

        TaskListener loadListener = getListener(info.listenerKey);
        if (loadListener != null) {

            loadListener.onStop();
        }
    }

    protected void onResume(ProgressInfo info) {

        TaskListener loadListener = getListener(info.listenerKey);
        if (loadListener != null) {

            loadListener.onResume();
        }
    }

    protected void onCancel(ProgressInfo info) {

        TaskListener loadListener = getListener(info.listenerKey);
        if (loadListener != null) {

            loadListener.onCancel();
        }
    }

    private List<ProgressInfo> list = new ArrayList<ProgressInfo>();

    /**
     * Empties all three queues and drops every listener; task states are left as they were.
     */
    public void clearTask() {

        stopQueen.clear();
        waitingQueen.clear();
        workQueen.clear();
        listenerMap.clear();
    }
}
