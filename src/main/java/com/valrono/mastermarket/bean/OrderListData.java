/*
 * Wraps one page of Order objects. The list stays null if nothing fills it.
 */
package com.valrono.mastermarket.bean;

import java.util.List;

/**
 * A page of orders.
 */
public class OrderListData {

    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
