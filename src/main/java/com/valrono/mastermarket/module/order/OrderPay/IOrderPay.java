/*
 * View contract for the payment screen, adding no methods beyond BaseView.
 */
package com.valrono.mastermarket.module.order.OrderPay;

import com.valrono.mastermarket.base.BaseView;

public interface IOrderPay extends BaseView {
}
