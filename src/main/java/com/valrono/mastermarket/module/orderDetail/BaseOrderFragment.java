package com.valrono.mastermarket.module.orderDetail;

import com.valrono.mastermarket.base.BaseMVPFragment;
import com.valrono.mastermarket.base.BasePresenter;
import com.valrono.mastermarket.module.orderDetail.model.OrderInfo;

/**
 * Base of the order detail pages, one per order state and role. OrderDetailActivity hands the
 * order over through setOrderInfo before it adds the page, so init() can read it.
 */
public abstract class BaseOrderFragment<P extends BasePresenter> extends BaseMVPFragment<P> {

    public abstract void setOrderInfo(OrderInfo orderInfo);
}
