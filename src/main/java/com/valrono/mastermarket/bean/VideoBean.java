package com.valrono.mastermarket.bean;

/**
 * A video found in the media store. duration is in ms as the media store gives it.
 */
public class VideoBean {

    private int id;
    private String title;
    private String filePath;
    private int size;
    private int duration;
    private int degrees;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
    }
}
