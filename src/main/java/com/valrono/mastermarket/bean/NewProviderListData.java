/*
 * Wraps a list of providers, each pairing a user part with a game part, read only through getters.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Reply to /provider/getNewProviders.
 */
public class NewProviderListData {

    /**
     * Null when nothing filled it.
     */
    private List<Provider> providers;

    public List<Provider> getProviders() {
        return providers;
    }

    public static class Provider {

        private UserInfo userInfo;
        private GameInfo gameInfo;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public GameInfo getGameInfo() {
            return gameInfo;
        }
    }
}
