package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Reply to /provider/getProviders. Heroes and positions come as flat lists keyed by
 * providerBaseId, which matches Provider.baseId.
 */
public class ProviderListData {

    private List<Provider> providers;
    private List<Heros> heros;
    private List<Position> positions;

    public List<Provider> getProviders() {
        return providers;
    }

    public void setProviders(List<Provider> providers) {
        this.providers = providers;
    }

    public List<Heros> getHeros() {
        return heros;
    }

    public void setHeros(List<Heros> heros) {
        this.heros = heros;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public void setPositions(List<Position> positions) {
        this.positions = positions;
    }

    public static class Provider {

        private String userId;
        private String baseId;
        private String headerImg;
        private String nickName;
        private String gameAdvantage;
        private float roundPrice;
        private String orderCount;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBaseId() {
            return baseId;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGameAdvantage() {
            return gameAdvantage;
        }

        public void setGameAdvantage(String gameAdvantage) {
            this.gameAdvantage = gameAdvantage;
        }

        public float getRoundPrice() {
            return roundPrice;
        }

        public void setRoundPrice(float roundPrice) {
            this.roundPrice = roundPrice;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }
    }

    public static class Heros {

        private String providerBaseId;
        private String heroId;

        public String getProviderBaseId() {
            return providerBaseId;
        }

        public void setProviderBaseId(String providerBaseId) {
            this.providerBaseId = providerBaseId;
        }

        public String getHeroId() {
            return heroId;
        }

        public void setHeroId(String heroId) {
            this.heroId = heroId;
        }
    }

    public static class Position {

        private String providerBaseId;
        private String positionId;

        public String getProviderBaseId() {
            return providerBaseId;
        }

        public void setProviderBaseId(String providerBaseId) {
            this.providerBaseId = providerBaseId;
        }

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }
    }
}
