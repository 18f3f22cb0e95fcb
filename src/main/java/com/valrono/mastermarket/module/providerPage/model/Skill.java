/*
 * Carries one skill card: display strings for the game, its positions and prices, plus float
 * prices and a score. The accessors store and return values unchanged, so an unset string reads as
 * null, an unset float as 0 and the flag as false.
 */
package com.valrono.mastermarket.module.providerPage.model;

/**
 * One game skill card of the provider page. price1/price2 are display texts; roundPrice and
 * hourPrice are the raw prices passed on to a directed order.
 */
public class Skill {
    /**
     * gameId is stored as given; nothing here checks that it is set or known.
     */
    private String gameId;
    private String gameIcon;
    private String gameName;
    private String position1;
    private String position2;
    private String price1;
    private String price2;
    private String orderCount;
    /**
     * This stays false until setReceivingFlag runs, so an unfilled card reads as not receiving.
     */
    private boolean receivingFlag;
    /**
     * Being a float, a price such as 0.1 is held only as its nearest binary value. Exact equality
     * tests between two prices can therefore fail.
     */
    private float roundPrice;
    /**
     * This defaults to 0 when the caller never sets it. A zero hour price cannot be told apart
     * from a missing one.
     */
    private float hourPrice;
    /**
     * Likewise, 0 here can mean either an unset score or a real score of zero.
     */
    private float score;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPosition1() {
        return position1;
    }

    public void setPosition1(String position1) {
        this.position1 = position1;
    }

    public String getPosition2() {
        return position2;
    }

    public void setPosition2(String position2) {
        this.position2 = position2;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public boolean isReceivingFlag() {
        return receivingFlag;
    }

    public void setReceivingFlag(boolean receivingFlag) {
        this.receivingFlag = receivingFlag;
    }

    public float getRoundPrice() {
        return roundPrice;
    }

    public void setRoundPrice(float roundPrice) {
        this.roundPrice = roundPrice;
    }

    public float getHourPrice() {
        return hourPrice;
    }

    public void setHourPrice(float hourPrice) {
        this.hourPrice = hourPrice;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
