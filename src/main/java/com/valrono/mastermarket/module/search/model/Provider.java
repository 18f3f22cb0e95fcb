/*
 * Holds the values of one search result for display. It is filled through the setters and read
 * back through the getters, with no checks or conversion of its own.
 */
package com.valrono.mastermarket.module.search.model;

/**
 * One search result row built by SearchMapper. gender 2 is female; age is display text; game1
 * and game2 are the names of the first two games.
 */
public class Provider {
    private String userId;
    private String headerImg;
    private String nickName;
    private String mood;
    /**
     * The only numeric field; it is 0 until it is set.
     */
    private int gender;
    private String age;
    /**
     * Two separate fields and not a list, so at most two game names are kept for a result.
     */
    private String game1;
    private String game2;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getMood() {
        return mood;
    }

    public void setMood(String mood) {
        this.mood = mood;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGame1() {
        return game1;
    }

    public void setGame1(String game1) {
        this.game1 = game1;
    }

    public String getGame2() {
        return game2;
    }

    public void setGame2(String game2) {
        this.game2 = game2;
    }
}
