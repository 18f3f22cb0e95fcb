/*
 * A plain holder for one comment's values; setters store what they are given without checks. The
 * int id is the value CommentAdapter.getLastId reads for paging.
 */
package com.valrono.mastermarket.module.providerSkill.model;

/**
 * One comment row of the skill page. id is the paging cursor of the next page; time is already
 * display text; anonymous 1 hides the nickname.
 */
public class Comment {
    /**
     * If a loaded last comment carries id 0, getLastId returns 0, the same value it gives for an
     * empty list.
     */
    private int id;
    private String userId;
    private String headPhoto;
    private String nickname;
    private String content;
    /**
     * The score is kept as a float, such as 4.5, with no range check here.
     */
    private float score;
    private String time;
    /**
     * An int flag, 0 when unset; only the value 1 is given a meaning in the class comment.
     */
    private int anonymous;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }
}
