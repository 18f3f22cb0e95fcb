package com.valrono.mastermarket.module.providerlist.model;

import android.text.TextUtils;

/**
 * Query of one provider list request. Every field is sent as a query parameter; a null field is
 * left out of the request, so "all" choices are kept as null, never as "".
 * gameId and rank select the list and its order; the other fields are the filters.
 */
public class ProviderParams implements Cloneable {
    private String gameId;
    private String rank;
    private String position;
    private String minPrice;
    private String maxPrice;
    private String channel;
    private String gender;
    private String hero;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHero() {
        return hero;
    }

    public void setHero(String hero) {
        this.hero = hero;
    }

    /**
     * True when no filter is set. gameId and rank are not filters and are ignored.
     */
    public boolean isEmpty() {
        return position == null && minPrice == null && maxPrice == null && channel == null
                && gender == null && hero == null;
    }

    /**
     * Drops every filter and keeps gameId and rank.
     */
    public void clearFilterParam() {
        position = null;
        minPrice = null;
        maxPrice = null;
        channel = null;
        gender = null;
        hero = null;
    }

    @Override
    public ProviderParams clone() {
        try {
            return (ProviderParams) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProviderParams that = (ProviderParams) o;
        return TextUtils.equals(gameId, that.gameId) && TextUtils.equals(rank, that.rank)
                && TextUtils.equals(position, that.position)
                && TextUtils.equals(minPrice, that.minPrice)
                && TextUtils.equals(maxPrice, that.maxPrice)
                && TextUtils.equals(channel, that.channel) && TextUtils.equals(gender, that.gender)
                && TextUtils.equals(hero, that.hero);
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (String s : new String[]{gameId, rank, position, minPrice, maxPrice, channel, gender, hero}) {
            result = 31 * result + (s != null ? s.hashCode() : 0);
        }
        return result;
    }
}
