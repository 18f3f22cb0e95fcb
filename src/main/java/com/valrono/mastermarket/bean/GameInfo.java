/*
 * One game entry in a skill listing: the game's id, round price, lists of positions and heroes, an
 * advantage text and an order count.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * game info in skill info
 */

public class GameInfo {

    private String gameId;
    private float roundPrice;
    /**
     * positions and heros stay null until set; nothing here replaces a missing list with an empty
     * one.
     */
    private List<String> positions;
    private List<String> heros;
    private String gameAdvantage;
    /**
     * Kept as text, not a number, so sorting or summing it needs parsing first.
     */
    private String orderCount;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public float getRoundPrice() {
        return roundPrice;
    }

    public void setRoundPrice(float roundPrice) {
        this.roundPrice = roundPrice;
    }

    public List<String> getPositions() {
        return positions;
    }

    public void setPositions(List<String> positions) {
        this.positions = positions;
    }

    public List<String> getHeros() {
        return heros;
    }

    public void setHeros(List<String> heros) {
        this.heros = heros;
    }

    public String getGameAdvantage() {
        return gameAdvantage;
    }

    public void setGameAdvantage(String gameAdvantage) {
        this.gameAdvantage = gameAdvantage;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }
}
