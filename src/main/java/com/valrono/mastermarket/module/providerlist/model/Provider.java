/*
 * Holds the display values of one provider row. Every field is a String with a plain getter and
 * setter and no checks, so values such as price and order count are kept only as text to be shown.
 */
package com.valrono.mastermarket.module.providerlist.model;

/**
 * One row of a provider list: display texts built by ProviderMapper or NewProviderMapper.
 * Hero fields hold head photo urls, position fields hold position names.
 */
public class Provider {
    private String userId;
    private String nickname;
    /**
     * The provider's own head photo url, kept apart from the hero photo urls.
     */
    private String headImg;
    private String mood;
    /**
     * Text and not a number, so nothing here compares or adds prices.
     */
    private String price;
    /**
     * Text like price, shown as given.
     */
    private String orderCount;
    /**
     * Fixed slots and not a list: one row holds at most three heroes and two positions.
     */
    private String hero1;
    private String hero2;
    private String hero3;
    private String position1;
    private String position2;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getHero1() {
        return hero1;
    }

    public void setHero1(String hero1) {
        this.hero1 = hero1;
    }

    public String getHero2() {
        return hero2;
    }

    public void setHero2(String hero2) {
        this.hero2 = hero2;
    }

    public String getHero3() {
        return hero3;
    }

    public void setHero3(String hero3) {
        this.hero3 = hero3;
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
}
