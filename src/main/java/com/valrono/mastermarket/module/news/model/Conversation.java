/*
 * A plain mutable holder with no checks. Its strings start null, and time and unReadCount start at
 * 0, until a setter runs. Display code must therefore expect null text for a row that was only
 * partly filled.
 */
package com.valrono.mastermarket.module.news.model;

/**
 * One row of the conversation list: the peer, the newest message's preview and time, and the
 * unread count.
 */
public class Conversation {

    private String userId;
    private String headImg;
    private String nickname;
    private String hxId;
    private String message;
    /**
     * A long, unlike the text time of order rows; this class does not fix its unit.
     */
    private long time;
    /**
     * Defaults to 0, and the setter accepts any int, negatives included.
     */
    private int unReadCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
