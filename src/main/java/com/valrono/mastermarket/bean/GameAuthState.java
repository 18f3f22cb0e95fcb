package com.valrono.mastermarket.bean;

/**
 * Review state of one game's provider application: 0 none, 1 reviewing, 2 passed, -1 failed.
 */
public class GameAuthState {

    private String gameId;
    private int state;

    public String getGameId() {
        return gameId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
