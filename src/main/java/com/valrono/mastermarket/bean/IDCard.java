/*
 * Holds three ID card image references, front, back and a photo of the holder, and reports whether
 * any is missing.
 */
package com.valrono.mastermarket.bean;

import android.text.TextUtils;

public class IDCard{

    @Override
    public String toString() {
        // Null fields print as the text null inside the quotes.
        return "IDCard{" +
                "idcardImgFront='" + idcardImgFront + '\'' +
                ", idcardImgBack='" + idcardImgBack + '\'' +
                ", idcardImgOneself='" + idcardImgOneself + '\'' +
                '}';
    }

    private String idcardImgFront;
    private String idcardImgBack;
    private String idcardImgOneself;

    public String getIdcardImgFront() {
        return idcardImgFront;
    }

    public void setIdcardImgFront(String idcardImgFront) {
        this.idcardImgFront = idcardImgFront;
    }

    public String getIdcardImgBack() {
        return idcardImgBack;
    }

    public void setIdcardImgBack(String idcardImgBack) {
        this.idcardImgBack = idcardImgBack;
    }

    public String getIdcardImgOneself() {
        return idcardImgOneself;
    }

    public void setIdcardImgOneself(String idcardImgOneself) {
        this.idcardImgOneself = idcardImgOneself;
    }

    /**
     * True when any of the three is null or empty; e.g. front and back set but holder photo empty
     * gives true, and only all three set gives false.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(idcardImgBack) || TextUtils.isEmpty(idcardImgFront) || TextUtils.isEmpty(idcardImgOneself);
    }

}
