/*
 * Holds a list of Banner items for a carousel; the list stays null until set.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

public class CarouselData {
    private List<Banner> carousels;

    public List<Banner> getCarousels() {
        return carousels;
    }

    public void setCarousels(List<Banner> carousels) {
        this.carousels = carousels;
    }
}
