package com.valrono.mastermarket.bean;

/**
 * Reply to an order create call: the new order's id.
 */
public class QuickCreateBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
