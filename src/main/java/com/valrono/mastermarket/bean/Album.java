/*
 * Serializable album holding a title, a URI and its photo list, whose identity rests on the URI.
 */
package com.valrono.mastermarket.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Album implements Serializable{

    private String albumUri;
    private String title;
    private ArrayList<PhotoItemBean> photos;

    public Album(String title, String albumUri, ArrayList<PhotoItemBean> photos) {
        this.title = title;
        this.albumUri = albumUri;
        this.photos = photos;
    }

    public String getAlbumUri() {
        return albumUri;
    }

    public void setAlbumUri(String albumUri) {
        this.albumUri = albumUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<PhotoItemBean> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<PhotoItemBean> photos) {
        this.photos = photos;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash when albumUri is null, matching equals.
        return albumUri == null ?  super.hashCode() : albumUri.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof Album)) {
            return false;
        }
        // With a null albumUri an album equals only itself; otherwise two albums with the same URI
        // are equal whatever their titles or photos.
        return albumUri == null ? this == o : albumUri.equals(((Album) o).albumUri);
    }
}
