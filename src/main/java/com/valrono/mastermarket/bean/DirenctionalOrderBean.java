/*
 * Order target for one provider: id, avatar and nickname plus the games they offer, each with a
 * round price and an hour price. Both classes implement Serializable because serializing the bean
 * also serializes the list and every ProviderGame in it.
 */
package com.valrono.mastermarket.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 定向用户订单
 */

public class DirenctionalOrderBean implements Serializable{

    private String providerId;
    private String headPhoto;
    private String nickName;
    /**
     * The list implementation itself must also be Serializable for the whole bean to serialize.
     */
    private List<ProviderGame> providerGames;

    /**
     * Leaves every field null; fill them through the setters afterwards.
     */
    public DirenctionalOrderBean(){}

    public DirenctionalOrderBean(String providerId, String headPhoto, String nickName, List<ProviderGame> providerGames) {
        this.providerId = providerId;
        this.headPhoto = headPhoto;
        this.nickName = nickName;
        this.providerGames = providerGames;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<ProviderGame> getProviderGames() {
        return providerGames;
    }

    public void setProviderGames(List<ProviderGame> providerGames) {
        this.providerGames = providerGames;
    }

    /**
     * One game a provider offers, with a price per round and a price per hour stored side by side;
     * neither is derived from the other.
     */
    public static class ProviderGame implements Serializable{
        private String gameId;
        /**
         * Prices are floats, so e.g. 0.1f is stored as about 0.100000001; format before display.
         */
        private float roundPrice;
        private float hourPrice;
        private String gameName;

        /**
         * Leaves the strings null and both prices at 0.0.
         */
        public ProviderGame(){}

        public ProviderGame(String gameId, float roundPrice, float hourPrice, String gameName) {
            this.gameId = gameId;
            this.roundPrice = roundPrice;
            this.hourPrice = hourPrice;
            this.gameName = gameName;
        }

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

        public float getHourPrice() {
            return hourPrice;
        }

        public void setHourPrice(float hourPrice) {
            this.hourPrice = hourPrice;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }
    }
}
