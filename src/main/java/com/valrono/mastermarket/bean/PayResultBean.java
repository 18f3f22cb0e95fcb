/*
 * Holds one payment state as a string; its values are not checked here.
 */
package com.valrono.mastermarket.bean;

/**
 * PayResultBean
 */

public class PayResultBean {
    private String payState;

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }
}
