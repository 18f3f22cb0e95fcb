/*
 * Holds the provider page data as plain fields with get/set accessors and no checks. Header texts
 * such as age and order count are strings, and receiving and skillList fall back to false and null
 * until set. setSkillList keeps the caller's list itself, so later changes to that list show
 * through getSkillList.
 */
package com.valrono.mastermarket.module.providerPage.model;

import java.util.List;

/**
 * Provider page model built by providerPage.mapper.ProviderMapper: display texts of the profile
 * header, whether any skill takes orders, and one Skill per game.
 */
public class Provider {
    private String headPhoto;
    private String nickname;
    /**
     * Age is kept as text, so it is shown as given and cannot be used in arithmetic without
     * parsing.
     */
    private String age;
    private String location;
    /**
     * The order count is also a string; sorting by it would compare characters, so "9" would sort
     * after "10".
     */
    private String orderCount;
    private String mood;
    private String constellation;
    private String hxId;
    private String userId;
    private String work;
    /**
     * This stays false until setReceiving runs, so a Provider built without it reads as not taking
     * orders.
     */
    private boolean receiving;
    /**
     * This is null until setSkillList is called. A reader then gets null rather than an empty list
     * and must check before iterating.
     */
    private List<Skill> skillList;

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public void setMood(String mood) {
        this.mood = mood;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public boolean isReceiving() {
        return receiving;
    }

    public void setReceiving(boolean receiving) {
        this.receiving = receiving;
    }

    /**
     * This returns the stored list reference, not a copy.
     */
    public List<Skill> getSkillList() {
        return skillList;
    }

    public void setSkillList(List<Skill> skillList) {
        this.skillList = skillList;
    }
}
