/*
 * Callbacks the presenter uses to drive the order screen: showing prices, rebuilding spinners,
 * moving to payment, closing the screen and showing error messages.
 */
package com.valrono.mastermarket.module.order.DirectionalOrder;

import com.valrono.mastermarket.base.BaseView;

public interface IDirectionalOrder extends BaseView {
    void setPrice(String unitPrice,String totalPrice);
    void updateGame();
    void updateModel();
    void toOrderPay(String orderId,String num,String model,String unitPrice,String total,String gameName);
    void finishActivity();
    void showError(String msg);
}
