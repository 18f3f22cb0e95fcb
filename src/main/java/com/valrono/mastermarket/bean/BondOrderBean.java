/*
 * Holds the bond order the server creates: its id and the fee as text. Nothing in the class
 * assigns a value after the object is built.
 */
package com.valrono.mastermarket.bean;

/**
 * Reply to /account/createBondOrder.
 */
public class BondOrderBean {

    /**
     * Stays null when nothing fills it, so check it before reading the order id.
     */
    private OrderInfo orderInfo;

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    /**
     * payFee is the amount as text.
     */
    public static class OrderInfo {

        private String bondOrderId;
        private String payFee;

        public String getBondOrderId() {
            return bondOrderId;
        }

        public String getPayFee() {
            return payFee;
        }

    }
}
