/*
 * One titled group for a single game, read only through getters. providers stays null when nothing
 * fills it.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * One recommended group: its title, game and providers.
 */
public class RecommendInfo {

    private String name;
    private String gameId;
    private List<Provider> providers;

    public String getName() {
        return name;
    }

    public String getGameId() {
        return gameId;
    }

    public List<Provider> getProviders() {
        return providers;
    }
}
