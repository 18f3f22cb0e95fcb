/*
 * Wraps the suggested tags; each TagBean pairs tag text with a colour.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * Reply to /user/getRecommends.
 */
public class TagRecommendBean {

    private List<TagBean> tags;

    public List<TagBean> getTags() {
        return tags;
    }

}
