/*
 * Describes one media resource: a type code, a resource URL, a sort position, a first URL and a
 * duration.
 */
package com.valrono.mastermarket.bean;

/**
 * 视频资源
 */
public class Resource   {

    private int type;
    /**
     * Both URLs start as empty strings, so the no-argument constructor yields "" for them; the
     * five-argument constructor overwrites them with whatever is passed, null included.
     */
    private String resourceUrl = "";
    private int sort;
    private String firstUrl = "";
    private int duration;

    public Resource(){}

    /**
     * The index argument is stored as sort.
     */
    public Resource(int type, String resUrl, int index, String firstUrl, int duration) {
        this.type = type;
        this.resourceUrl = resUrl;
        this.sort = index;
        this.firstUrl = firstUrl;
        this.duration = duration;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
