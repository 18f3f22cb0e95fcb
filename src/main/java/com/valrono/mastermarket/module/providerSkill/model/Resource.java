package com.valrono.mastermarket.module.providerSkill.model;

/**
 * One media item of a skill: type 1 image, 2 video (firstUrl is its cover), 3 voice; duration in
 * seconds.
 */
public class Resource {
    private int type;
    private String url;
    private String firstUrl;
    private int duration;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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
