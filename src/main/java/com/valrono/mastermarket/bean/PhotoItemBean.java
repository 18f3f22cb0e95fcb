/*
 * Serializable photo entry with an image URI, a date, a camera flag and an icon id; it can be
 * rebuilt from a Parcel and sorts camera entries first, then newer dates first.
 */
package com.valrono.mastermarket.bean;

import android.os.Parcel;

import java.io.Serializable;

public class PhotoItemBean implements Serializable, Comparable<PhotoItemBean>{

    private String imageUri;
    private long date;
    private boolean isCamera;
    private int cameraIcon;

    public PhotoItemBean() {}

    public PhotoItemBean(String uri, long date) {
        this.imageUri = uri;
        this.date = date;
    }

    public String getImageUri() {
        return imageUri;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Reads string, long, int flag, int icon in that order, so the parcel must be written the same
     * way; the flag is true only for 1.
     */
    public PhotoItemBean(Parcel in) {
        imageUri = in.readString();
        date = in.readLong();
        isCamera = in.readInt() == 1;
        cameraIcon = in.readInt();
    }

    public int getCameraIcon() {
        return cameraIcon;
    }

    public void setCameraIcon(int icon) {
        this.cameraIcon = icon;
    }

    @Override
    public int compareTo(PhotoItemBean another) {
        if (another == null) {
            return 1;
        }
        // Two camera entries compare equal whatever their dates.
        if(isCamera && another.isCamera) {
            return 0;
        } else if(isCamera && !another.isCamera) {
            return -1;
        } else if(!isCamera && another.isCamera) {
            return 1;
        }
        // Reversed arguments put newest first: a date of 200 against 100 returns -1, so 200 sorts
        // before.
        return Long.compare(another.getDate(), date);
    }
}
