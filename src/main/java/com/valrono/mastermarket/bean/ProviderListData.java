/*
 * Carries a page of providers and, as separate flat lists, their heroes and positions, so a caller
 * joins them itself. For each provider, keep the Heros and Position entries whose providerBaseId
 * equals its baseId. A provider with no matching entries has none. All fields are read-only.
 */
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

    public List<Heros> getHeros() {
        return heros;
    }

    public List<Position> getPositions() {
        return positions;
    }

    public static class Provider {

        private String userId;
        /**
         * Join key: provider baseId "7" owns every Heros and Position entry whose providerBaseId
         * is "7".
         */
        private String baseId;
        private String headerImg;
        private String nickName;
        private String gameAdvantage;
        /**
         * roundPrice is a float while orderCount is text, so parse orderCount before any
         * arithmetic.
         */
        private float roundPrice;
        private String orderCount;

        public String getUserId() {
            return userId;
        }

        public String getBaseId() {
            return baseId;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getNickName() {
            return nickName;
        }

        public String getGameAdvantage() {
            return gameAdvantage;
        }

        public float getRoundPrice() {
            return roundPrice;
        }

        public String getOrderCount() {
            return orderCount;
        }
    }

    public static class Heros {

        private String providerBaseId;
        private String heroId;

        public String getProviderBaseId() {
            return providerBaseId;
        }

        public String getHeroId() {
            return heroId;
        }
    }

    public static class Position {

        private String providerBaseId;
        /**
         * One entry per provider and position, so a provider with three positions has three
         * entries.
         */
        private String positionId;

        public String getProviderBaseId() {
            return providerBaseId;
        }

        public String getPositionId() {
            return positionId;
        }
    }
}
