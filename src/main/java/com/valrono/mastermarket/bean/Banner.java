package com.valrono.mastermarket.bean;

/**
 * One carousel page: image and the web page it opens.
 */
public class Banner {

    private String imageUrl;
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
