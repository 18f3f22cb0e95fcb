/*
 * Holds the values a provider can edit for one game: prices, advantage text, order taking, and id
 * lists of heroes, positions, areas and ranks. Only the four id lists have setters, and they are
 * ArrayList so they can be replaced whole or changed in place.
 */
package com.valrono.mastermarket.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A provider's settings for one game. receivingFlag is "1" while taking orders; the id lists
 * are edited in place by the settings screen.
 */
public class ProviderUserConfig {

    /**
     * Prices are text here, unlike the float prices of SkillInfo, so parse them before any
     * arithmetic.
     */
    private String roundPrice;
    private String hourPrice;
    private String gameAdvantage;
    /**
     * Text, so test it with "1".equals; == on strings compares references, not contents.
     */
    private String receivingFlag;
    private String priceFloor;
    /**
     * Unlike the id lists, resources has no setter and is a plain List.
     */
    private List<Resource> resources;
    private ArrayList<String> heros;
    private ArrayList<String> positions;
    private ArrayList<String> areas;
    private ArrayList<String> ranks;

    public String getRoundPrice() {
        return roundPrice;
    }

    public String getHourPrice() {
        return hourPrice;
    }

    public String getGameAdvantage() {
        return gameAdvantage;
    }

    public String getReceivingFlag() {
        return receivingFlag;
    }

    public String getPriceFloor() {
        return priceFloor;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public ArrayList<String> getHeros() {
        return heros;
    }

    public void setHeros(ArrayList<String> heros) {
        this.heros = heros;
    }

    public ArrayList<String> getPositions() {
        return positions;
    }

    public void setPositions(ArrayList<String> positions) {
        this.positions = positions;
    }

    public ArrayList<String> getAreas() {
        return areas;
    }

    public void setAreas(ArrayList<String> areas) {
        this.areas = areas;
    }

    public ArrayList<String> getRanks() {
        return ranks;
    }

    public void setRanks(ArrayList<String> ranks) {
        this.ranks = ranks;
    }
}
