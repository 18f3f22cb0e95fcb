/*
 * Holds one order's details in display form; OrderMapper fills it and
 * OrderDetailPresenter.getOrder hands it to the view. Most fields are already formatted text; only
 * time, state, gender and the two provider flags keep raw types. Every field is reached through a
 * plain getter and setter with no checks.
 */
package com.valrono.mastermarket.module.orderDetail.model;

public class OrderInfo {

    /**
     * The order's own user id as sent by the server; it differs from ortherUserId, which belongs
     * to the other party.
     */
    private String userId;
    /**
     * Set only when the response has an other user, as are headPhoto, nickname, scroe, orderCount,
     * commentCount, hxId, gender and otherIsProvider.
     */
    private String ortherUserId;
    private String providerId;
    /**
     * Value returned by OssUtil.getAvatar1 for the other user's header image.
     */
    private String headPhoto;
    private String nickname;
    private String orderId;
    /**
     * A formatted sentence that may contain font markup, not a number.
     */
    private String matchCount;
    /**
     * The order_num_text resource with the order id filled in.
     */
    private String orderNumText;
    private String gameName;
    private String rankName;
    private String areaName;
    private String modeName;
    private String gameId;
    /**
     * Result of TimeUtil.getLongTime applied to the order's time.
     */
    private long time;
    /**
     * Price line in per-round or per-hour wording, chosen by the order unit; totalText holds the
     * total fee with two decimals.
     */
    private String priceText;
    private String totalText;
    /**
     * Raw state code copied unchanged from the order.
     */
    private int state;
    /**
     * True when the logged-in user is the order's provider; it is read through isProvider() and
     * written through setProvider.
     */
    private boolean isProvider;
    /**
     * The other user's score as text with one decimal.
     */
    private String scroe;
    private String orderCount;
    private String commentCount;
    /**
     * The other user's account name.
     */
    private String hxId;
    private int gender;
    /**
     * True when the other user's type equals "1"; a null type gives false.
     */
    private boolean otherIsProvider;

    public String getOrderNumText() {
        return orderNumText;
    }

    public void setOrderNumText(String orderNumText) {
        this.orderNumText = orderNumText;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getTotalText() {
        return totalText;
    }

    public void setTotalText(String totalText) {
        this.totalText = totalText;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrtherUserId() {
        return ortherUserId;
    }

    public void setOrtherUserId(String ortherUserId) {
        this.ortherUserId = ortherUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public boolean isProvider() {
        return isProvider;
    }

    /**
     * Writes the isProvider field; the setter's name drops the is prefix.
     */
    public void setProvider(boolean provider) {
        isProvider = provider;
    }

    public String getScroe() {
        return scroe;
    }

    public void setScroe(String scroe) {
        this.scroe = scroe;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setOtherIsProvider(boolean otherIsProvider) {
        this.otherIsProvider = otherIsProvider;
    }

    public boolean isOtherIsProvider() {
        return otherIsProvider;
    }
}
