/*
 * Groups three independent RecommendInfo entries, each with its own getter and setter.
 */
package com.valrono.mastermarket.bean;

/**
 * Recommend
 */

public class Recommend {
    /**
     * Any of the three may be null when not set; setting one leaves the others untouched, and the
     * accessors keep the underscored field names.
     */
    private RecommendInfo recommend_king;
    private RecommendInfo recommend_new;
    private RecommendInfo recommend_lol;

    public RecommendInfo getRecommend_king() {
        return recommend_king;
    }

    public void setRecommend_king(RecommendInfo recommend_king) {
        this.recommend_king = recommend_king;
    }

    public RecommendInfo getRecommend_lol() {
        return recommend_lol;
    }

    public void setRecommend_lol(RecommendInfo recommend_lol) {
        this.recommend_lol = recommend_lol;
    }

    public RecommendInfo getRecommend_new() {
        return recommend_new;
    }

    public void setRecommend_new(RecommendInfo recommend_new) {
        this.recommend_new = recommend_new;
    }
}
