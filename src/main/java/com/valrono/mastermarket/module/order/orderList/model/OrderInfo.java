/*
 * A mutable holder with no validation or derived values. Each String starts null, state starts at
 * 0 and isProvider at false, and every setter stores its argument as given. Reading a field that
 * was never set therefore yields those defaults, not an error.
 */
package com.valrono.mastermarket.module.order.orderList.model;

/**
 * One row of an order list, built by OrderListMapper. isProvider is true when the signed-in user
 * serves the order; headPhoto and nickname belong to the other party; time and totalText are
 * display texts.
 */
public class OrderInfo {
    /**
     * An int code whose meanings this class does not define; any value is accepted.
     */
    private int state;
    private String orderId;
    private String providerId;
    private String userId;
    /**
     * Exposed through isProvider() and setProvider(), the JavaBeans naming for a boolean property
     * called provider. This matters to tools that map beans by those names.
     */
    private boolean isProvider;
    private String modeName;
    private String rankName;
    /**
     * Kept as ready-made text rather than a timestamp, so sorting it follows text order, not time
     * order.
     */
    private String time;
    /**
     * Also display text; no amount is held here in numeric form.
     */
    private String totalText;
    private String headPhoto;
    private String nickname;
    private String gameName;
    private String gameId;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isProvider() {
        return isProvider;
    }

    public void setProvider(boolean isProvider) {
        this.isProvider = isProvider;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTotalText() {
        return totalText;
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
