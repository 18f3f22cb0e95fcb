/*
 * Plain holder for review statistics: counts of high, middle and low praise, a total comment count
 * and four float scores, each with a getter and setter.
 */
package com.valrono.mastermarket.bean;

/**
 * comment
 */
public class Comment {
    /**
     * Ints default to zero and floats to 0.0 until set, so an unset Comment reads as no ratings.
     */
    private int heightPraise;
    private int middlePraise;
    private int lowPraise;
    /**
     * Nothing here ties commentCount to the sum of the three praise counts; each is stored as
     * given.
     */
    private int commentCount;
    /**
     * score is stored apart from the skill, response and service scores and is not computed from
     * them.
     */
    private float score;
    private float skillScore;
    private float responseScore;
    private float serviceScore;


    public int getHeightPraise() {
        return heightPraise;
    }

    public void setHeightPraise(int heightPraise) {
        this.heightPraise = heightPraise;
    }

    public int getMiddlePraise() {
        return middlePraise;
    }

    public void setMiddlePraise(int middlePraise) {
        this.middlePraise = middlePraise;
    }

    public int getLowPraise() {
        return lowPraise;
    }

    public void setLowPraise(int lowPraise) {
        this.lowPraise = lowPraise;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getSkillScore() {
        return skillScore;
    }

    public void setSkillScore(float skillScore) {
        this.skillScore = skillScore;
    }

    public float getResponseScore() {
        return responseScore;
    }

    public void setResponseScore(float responseScore) {
        this.responseScore = responseScore;
    }

    public float getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(float serviceScore) {
        this.serviceScore = serviceScore;
    }
}
