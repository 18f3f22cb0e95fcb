/*
 * Holds four profile strings that are only read through getters; nothing in this class assigns
 * them, so each stays null unless set from outside.
 */
package com.valrono.mastermarket.bean;

/**
 * Short profile of a provider in lists.
 */
public class UserInfo {

    private String userId;
    private String nickName;
    private String headerImg;
    private String mood;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getMood() {
        return mood;
    }
}
