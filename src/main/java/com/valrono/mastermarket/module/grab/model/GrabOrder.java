/*
 * A plain mutable holder for one order's display fields. Every field starts as null and stays null
 * until its setter runs. No setter checks or converts its value, and each getter returns the field
 * exactly as stored.
 */
package com.valrono.mastermarket.module.grab.model;

/**
 * One open order a provider may grab, built by GrabOrderMapper. headPhoto and nickname are the
 * buyer's; priceText is display text.
 */
public class GrabOrder {
    private String orderId;
    /**
     * Set here but never read by any method of this class; no getter exists for it.
     */
    private String userId;
    private String areaName;
    private String modeName;
    /**
     * Area, mode and rank are stored as names and not as ids, so they are ready to show without
     * lookup.
     */
    private String rankName;
    private String nickname;
    private String priceText;
    private String headPhoto;
    /**
     * Like the other fields, this is null when the setter was never called, so any display code
     * must expect null.
     */
    private String gameName;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
