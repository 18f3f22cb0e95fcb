package com.valrono.mastermarket.utlis.downloadApp;

/**
 * One queued job of a TaskManager: its state (one of the STAET_ constants) and the key of the
 * listener that follows it.
 */
public class Task {
    public static final int STAET_LOADING = 0;
    public static final int STAET_WAITING = 1;
    public static final int STAET_STOP = 2;
    public static final int STAET_REMOVE = 3;
    public static final int STAET_FAILED = 4;
    public static final int STAET_RESUME = 5;

    private int state;
    private String listenerKey;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setListenerKey(String listenerKey) {
        this.listenerKey = listenerKey;
    }
}
