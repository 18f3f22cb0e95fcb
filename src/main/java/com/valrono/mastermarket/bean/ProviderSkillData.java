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

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SkillInfo getSkillInfo() {
        return skillInfo;
    }

    public void setSkillInfo(SkillInfo skillInfo) {
        this.skillInfo = skillInfo;
    }

    /**
     * accountName is the chat id; gender 2 is female.
     */
    public static class UserInfo {

        private String userId;
        private String nickName;
        private String headerImg;
        private String birthday;
        private String address;
        private String mood;
        private String accountName;
        private String profession;
        private int gender;
        private String orderCount;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public void setHeaderImg(String headerImg) {
            this.headerImg = headerImg;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMood() {
            return mood;
        }

        public void setMood(String mood) {
            this.mood = mood;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }
    }

    /**
     * One game skill. receivingFlag 1 means taking orders; positions and heros hold ids of
     * the game dictionary.
     */
    public static class SkillInfo {

        private String gameId;
        private String gameAdvantage;
        private int receivingFlag;
        private List<String> positions;
        private List<String> heros;
        private float roundPrice;
        private float hourPrice;
        private float score;
        private String orderCount;
        private Comment comment;
        private List<Resource> resource;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getGameAdvantage() {
            return gameAdvantage;
        }

        public void setGameAdvantage(String gameAdvantage) {
            this.gameAdvantage = gameAdvantage;
        }

        public int getReceivingFlag() {
            return receivingFlag;
        }

        public void setReceivingFlag(int receivingFlag) {
            this.receivingFlag = receivingFlag;
        }

        public List<String> getPositions() {
            return positions;
        }

        public void setPositions(List<String> positions) {
            this.positions = positions;
        }

        public List<String> getHeros() {
            return heros;
        }

        public void setHeros(List<String> heros) {
            this.heros = heros;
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

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public Comment getComment() {
            return comment;
        }

        public List<Resource> getResource() {
            return resource;
        }

    }
}
