package com.valrono.mastermarket.bean;

/**
 * One order as the server sends it. time is "yyyyMMddHHmmss"; unit 1 is per round, anything else
 * per hour. providerId is empty or "0" while nobody has taken the order. headerImg and nickName
 * belong to the other party.
 */
public class Order {

    private String orderId;
    private String userId;
    private String providerId;
    private String gameId;
    private String areaName;
    private String rankName;
    private String modelName;
    private String time;
    private String headerImg;
    private String nickName;
    private int state;
    private int unit;
    private int productNum;
    private double price;
    private double totalFee;
    private int matchCount;

    public String getOrderId() {
        return orderId;
    }

    public String getUserId() {
        return userId;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getGameId() {
        return gameId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getRankName() {
        return rankName;
    }

    public String getModelName() {
        return modelName;
    }

    public String getTime() {
        return time;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getState() {
        return state;
    }

    public int getUnit() {
        return unit;
    }

    public int getProductNum() {
        return productNum;
    }

    public double getPrice() {
        return price;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public int getMatchCount() {
        return matchCount;
    }
}
