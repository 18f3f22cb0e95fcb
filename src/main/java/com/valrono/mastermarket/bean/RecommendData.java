/*
 * Wraps one recommendation object, which stays null when nothing fills it.
 */
package com.valrono.mastermarket.bean;

/**
 * Reply to /recommend/getRecommends.
 */
public class RecommendData {

    private Recommend recommend;

    public Recommend getRecommend() {
        return recommend;
    }
}
