/*
 * Callbacks that let the order input presenter make the screen reload dependent spinners and open
 * the pay screen.
 */
package com.valrono.mastermarket.module.order.OrderInfoInput;

import com.valrono.mastermarket.base.BaseView;

public interface IOrderInfoInputView extends BaseView {


    void updateOrderContent();


    void updatePriceContent();


    void updateModelContent();


    void toOrderPay( String orderId, String gameName, String areaName, String rankName, String modelsName,String totalPrice);
}
