/*
 * Holds the display data for a provider skill header, filled field by field by SkillInfoMapper and
 * read through plain getters and setters. Most fields are ready-to-show strings, while scores,
 * prices and gender stay numeric. No setter validates or copies its input, and fields never set
 * keep Java's defaults of null, 0 or false.
 */
package com.valrono.mastermarket.module.providerSkill.model;

import java.util.List;

public class HeaderData {

    private int gender;
    /**
     * Images and videos in response order, without the voice clip. SkillInfoMapper always sets
     * this, possibly to an empty list.
     */
    private List<Resource> imgAndVideoRes;
    /**
     * Null when the skill has no type 3 resource.
     */
    private Resource voiceRes;
    /**
     * orderCount and the comment, top, middle and bad counts below are text already formatted from
     * string resources, not numbers.
     */
    private String orderCount;
    private String gameIconUrl;
    private String headPhoto;
    private String nickname;
    private String location;
    /**
     * Overall score from the comment summary, kept next to the three detail scores declared
     * further down.
     */
    private float score;
    private String sign;
    /**
     * position2 and the second and third hero fields are null when the skill lists fewer ids, so
     * readers must handle null before showing them.
     */
    private String position1;
    private String position2;
    private String heroIcon1;
    private String heroIcon2;
    private String heroIcon3;
    private String heroName1;
    private String heroName2;
    private String heroName3;
    /**
     * price1 is the formatted round price. price2 is the formatted hour price and stays null when
     * the hour price is not above zero.
     */
    private String price1;
    private String price2;
    /**
     * Age as text, derived from the birthday by CommonUtils.getAge.
     */
    private String age;
    private String commentCount;
    private String topCount;
    private String middleCount;
    private String badCount;
    /**
     * True only when the response's receiving flag was exactly 1.
     */
    private boolean isReceiving;
    private String gameName;
    private String userId;
    /**
     * Raw prices kept alongside the formatted price1 and price2, as the float values the response
     * gave.
     */
    private float roundPrice;
    private float hourPrice;
    /**
     * Holds the user's account name from the response.
     */
    private String hxId;

    public float getSkillScore() {
        return skillScore;
    }

    public void setSkillScore(float skillScore) {
        this.skillScore = skillScore;
    }

    /**
     * The skill, service and speed scores are numeric, and speedScore holds the response's
     * responseScore.
     */
    private float skillScore;
    private float serviceScore;
    private float speedScore;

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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGameIconUrl() {
        return gameIconUrl;
    }

    public void setGameIconUrl(String gameIconUrl) {
        this.gameIconUrl = gameIconUrl;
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

    public String getHeroIcon1() {
        return heroIcon1;
    }

    public void setHeroIcon1(String heroIcon1) {
        this.heroIcon1 = heroIcon1;
    }

    public String getHeroIcon2() {
        return heroIcon2;
    }

    public void setHeroIcon2(String heroIcon2) {
        this.heroIcon2 = heroIcon2;
    }

    public String getHeroIcon3() {
        return heroIcon3;
    }

    public void setHeroIcon3(String heroIcon3) {
        this.heroIcon3 = heroIcon3;
    }

    public String getHeroName1() {
        return heroName1;
    }

    public void setHeroName1(String heroName1) {
        this.heroName1 = heroName1;
    }

    public String getHeroName2() {
        return heroName2;
    }

    public void setHeroName2(String heroName2) {
        this.heroName2 = heroName2;
    }

    public String getHeroName3() {
        return heroName3;
    }

    public void setHeroName3(String heroName3) {
        this.heroName3 = heroName3;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }

    public float getSpeedScore() {
        return speedScore;
    }

    public void setSpeedScore(float speedScore) {
        this.speedScore = speedScore;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getTopCount() {
        return topCount;
    }

    public void setTopCount(String topCount) {
        this.topCount = topCount;
    }

    public String getMiddleCount() {
        return middleCount;
    }

    public void setMiddleCount(String middleCount) {
        this.middleCount = middleCount;
    }

    public String getBadCount() {
        return badCount;
    }

    public void setBadCount(String badCount) {
        this.badCount = badCount;
    }

    /**
     * The getter uses the boolean "is" naming, while the matching setter is setReceiving.
     */
    public boolean isReceiving() {
        return isReceiving;
    }

    public void setReceiving(boolean receiving) {
        isReceiving = receiving;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameName() {
        return gameName;
    }

    public Resource getVoiceRes() {
        return voiceRes;
    }

    public void setVoiceRes(Resource voiceRes) {
        this.voiceRes = voiceRes;
    }

    public List<Resource> getImgAndVideoRes() {
        return imgAndVideoRes;
    }

    /**
     * The list is stored by reference, so later changes to it by the caller are visible through
     * the getter.
     */
    public void setImgAndVideoRes(List<Resource> imgAndVideoRes) {
        this.imgAndVideoRes = imgAndVideoRes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

}
