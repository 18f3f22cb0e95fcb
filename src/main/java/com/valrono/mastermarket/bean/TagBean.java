package com.valrono.mastermarket.bean;

/**
 * A profile tag: its text and its colour as "#RRGGBB". Sent back to the server as Gson JSON.
 */
public class TagBean {

    private String tag;
    private String color;

    public TagBean() {}

    public TagBean(String tag, String color) {
        this.tag = tag;
        this.color = color;
    }

    public String getTag() {
        return tag;
    }

    public String getColor() {
        return color;
    }
}
