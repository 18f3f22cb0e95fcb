package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Game dictionary from /game/getCommonData. It is also stored in preferences as Gson JSON,
 * so field names are the JSON keys.
 */
public class GamesBean {

    private List<GameData> games;

    public List<GameData> getGames() {
        return games;
    }

    public static class GameData {

        private String gameId;
        private String name;
        private String iconUrl;
        private String logoUrl;
        private Attrs attrs;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public Attrs getAttrs() {
            return attrs;
        }

    }

    /**
     * Per-game lists; the server sends every list, empty when it has no entries.
     */
    public static class Attrs {

        private List<HeroData> heros;
        private List<HeroGroupData> heroGroups;
        private List<PositionsData> positions;
        private List<AreasData> areas;
        private List<PricesData> prices;
        private List<RanksData> ranks;
        private List<ModelsData> models;

        public List<HeroData> getHeros() {
            return heros;
        }

        public void setHeros(List<HeroData> heros) {
            this.heros = heros;
        }

        public List<HeroGroupData> getHeroGroups() {
            return heroGroups;
        }

        public List<PositionsData> getPositions() {
            return positions;
        }

        public void setPositions(List<PositionsData> positions) {
            this.positions = positions;
        }

        public List<AreasData> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasData> areas) {
            this.areas = areas;
        }

        public List<PricesData> getPrices() {
            return prices;
        }

        public void setPrices(List<PricesData> prices) {
            this.prices = prices;
        }

        public List<RanksData> getRanks() {
            return ranks;
        }

        public void setRanks(List<RanksData> ranks) {
            this.ranks = ranks;
        }

        public List<ModelsData> getModels() {
            return models;
        }

    }

    public static class HeroData {

        private String heroId;
        private String heroName;
        private String heroHeadPhoto;

        public String getHeroId() {
            return heroId;
        }

        public void setHeroId(String heroId) {
            this.heroId = heroId;
        }

        public String getHeroName() {
            return heroName;
        }

        public String getHeroHeadPhoto() {
            return heroHeadPhoto;
        }

    }

    /**
     * heroIds refer to HeroData.heroId of the same game.
     */
    public static class HeroGroupData {

        private String categoryName;
        private String categoryCode;
        private List<String> heroIds;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCategoryCode() {
            return categoryCode;
        }

        public List<String> getHeroIds() {
            return heroIds;
        }

    }

    public static class PositionsData {

        private String positionId;
        private String positionName;
        private String backColor;

        public String getPositionId() {
            return positionId;
        }

        public void setPositionId(String positionId) {
            this.positionId = positionId;
        }

        public String getPositionName() {
            return positionName;
        }

        public String getBackColor() {
            return backColor;
        }

    }

    public static class AreasData {

        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }

    /**
     * A price range filter; min and max hold integer text, max "0" meaning no upper bound.
     */
    public static class PricesData {

        private String min;
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }
    }

    /**
     * modelCode ties the rank to a ModelsData; minPrice and maxPrice hold integer text.
     */
    public static class RanksData {

        private String id;
        private String name;
        private String modelCode;
        private String minPrice;
        private String maxPrice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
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
    }

    public static class ModelsData {

        private String modelCode;
        private String modelName;

        public String getModelCode() {
            return modelCode;
        }

        public void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }
    }
}
