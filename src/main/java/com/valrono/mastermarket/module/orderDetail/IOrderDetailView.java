/*
 * Callbacks through which order detail results reach the screen: new order data, and error or
 * success messages.
 */
package com.valrono.mastermarket.module.orderDetail;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;

public interface IOrderDetailView extends BaseView{

    public void setOrder(OrderInfo order);

    public void showError(String message);

    public void showSuccess(String message);
}
