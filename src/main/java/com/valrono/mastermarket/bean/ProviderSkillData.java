/*
 * Describes one provider as a profile part and the skill for one game, both read only through
 * getters. SkillInfo carries ids, not names, so to show heroes and positions they must be looked
 * up in the game dictionary entry with the same gameId.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Reply to /provider/getSkillInfo. UserInfo and SkillInfo are also used by ProviderPageData.
 */
public class ProviderSkillData {

    private UserInfo userInfo;
    private SkillInfo skillInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public SkillInfo getSkillInfo() {
        return skillInfo;
    }

    /**
     * accountName is the chat id; gender 2 is female.
     */
    public static class UserInfo {

        private String userId;
        private String nickName;
        private String headerImg;
        /**
         * birthday and address are plain text; nothing here parses them.
         */
        private String birthday;
        private String address;
        private String mood;
        private String accountName;
        private String profession;
        private int gender;
        /**
         * Text here, so parse it before doing arithmetic.
         */
        private String orderCount;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getAddress() {
            return address;
        }

        public String getMood() {
            return mood;
        }

        public String getAccountName() {
            return accountName;
        }

        public String getProfession() {
            return profession;
        }

        public int getGender() {
            return gender;
        }

        public String getOrderCount() {
            return orderCount;
        }
    }

    /**
     * One game skill. receivingFlag 1 means taking orders; positions and heros hold ids of
     * the game dictionary.
     */
    public static class SkillInfo {

        private String gameId;
        private String gameAdvantage;
        /**
         * An int compared with 1; 0 or any other value means not taking orders.
         */
        private int receivingFlag;
        /**
         * Entries are id strings: look up a position id in the game's PositionsData and a hero id
         * in its HeroData.
         */
        private List<String> positions;
        private List<String> heros;
        /**
         * One price per round and one per hour, matching the two units an order can use.
         */
        private float roundPrice;
        private float hourPrice;
        private float score;
        /**
         * Also text, while roundPrice, hourPrice and score are floats.
         */
        private String orderCount;
        /**
         * A single comment rather than a list; null when the reply carries none.
         */
        private Comment comment;
        /**
         * Null when nothing fills it, so check it before looping.
         */
        private List<Resource> resource;

        public String getGameId() {
            return gameId;
        }

        public String getGameAdvantage() {
            return gameAdvantage;
        }

        public int getReceivingFlag() {
            return receivingFlag;
        }

        public List<String> getPositions() {
            return positions;
        }

        public List<String> getHeros() {
            return heros;
        }

        public float getRoundPrice() {
            return roundPrice;
        }

        public float getHourPrice() {
            return hourPrice;
        }

        public float getScore() {
            return score;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public Comment getComment() {
            return comment;
        }

        public List<Resource> getResource() {
            return resource;
        }

    }
}
