/*
 * Describes every known game and, for each game, the lists a player picks from: heroes, hero
 * groups, positions, areas, price ranges, ranks and play models. Each GameData holds one Attrs,
 * and entries in one list point into another by id: a hero group names heroes by heroId, and a
 * rank names its model by modelCode. The same object is written to preferences and read back, so
 * renaming a field leaves that field null when data saved earlier is read.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Game dictionary from /game/getCommonData. It is also stored in preferences as Gson JSON,
 * so field names are the JSON keys.
 */
public class GamesBean {

    /**
     * Null when nothing filled it, so check it before looping over the games.
     */
    private List<GameData> games;

    public List<GameData> getGames() {
        return games;
    }

    /**
     * One game. Compare gameId with equals, since ids are strings.
     */
    public static class GameData {

        private String gameId;
        private String name;
        private String iconUrl;
        private String logoUrl;
        /**
         * Null when nothing filled it. The lists inside may still be empty.
         */
        private Attrs attrs;

        public String getGameId() {
            return gameId;
        }

        public String getName() {
            return name;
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

        /**
         * Spelled heros: the field name is the JSON key, so it must stay as it is.
         */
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

        public List<HeroGroupData> getHeroGroups() {
            return heroGroups;
        }

        public List<PositionsData> getPositions() {
            return positions;
        }

        public List<AreasData> getAreas() {
            return areas;
        }

        public List<PricesData> getPrices() {
            return prices;
        }

        public List<RanksData> getRanks() {
            return ranks;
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
        /**
         * Look each id up in the same game's heros list to get a hero's name and photo.
         */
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
        /**
         * Stored as text, so parse it before using it as a colour value.
         */
        private String backColor;

        public String getPositionId() {
            return positionId;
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
    }

    /**
     * A price range filter; min and max hold integer text, max "0" meaning no upper bound.
     */
    public static class PricesData {

        /**
         * Text, not numbers, so parse both before comparing. With min "100" and max "0", a price
         * of 500 passes, because 0 sets no ceiling.
         */
        private String min;
        private String max;

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }

    /**
     * modelCode ties the rank to a ModelsData; minPrice and maxPrice hold integer text.
     */
    public static class RanksData {

        private String id;
        private String name;
        /**
         * Find the rank's model by matching this against ModelsData.modelCode in the same game.
         */
        private String modelCode;
        /**
         * Parse both before comparing: minPrice "20" and maxPrice "50" give the range 20 to 50.
         */
        private String minPrice;
        private String maxPrice;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getModelCode() {
            return modelCode;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }
    }

    public static class ModelsData {

        /**
         * The value RanksData.modelCode points to. Codes are compared; names are shown.
         */
        private String modelCode;
        private String modelName;

        public String getModelCode() {
            return modelCode;
        }

        public String getModelName() {
            return modelName;
        }
    }
}
