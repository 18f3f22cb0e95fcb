/*
 * View contract for the directed-order pay screen that adds nothing to BaseView.
 */
package com.valrono.mastermarket.module.order.DirectionalOrderPay;

import com.valrono.mastermarket.base.BaseView;

public interface IDirectionalOrderPay extends BaseView {

}
