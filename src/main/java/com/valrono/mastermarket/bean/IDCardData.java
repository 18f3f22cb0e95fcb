/*
 * Wrapper carrying one IDCard as idCardInfo; it stays null until set.
 */
package com.valrono.mastermarket.bean;

public class IDCardData {

    private IDCard idCardInfo;

    public IDCard getIdCardInfo() {
        return idCardInfo;
    }

    public void setIdCardInfo(IDCard idCardInfo) {
        this.idCardInfo = idCardInfo;
    }

}
