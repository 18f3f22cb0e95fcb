/*
 * Callbacks a presenter uses to show a page of orders, replacing or appending, or to report a
 * failure.
 */
package com.valrono.mastermarket.module.order.orderList;

import com.valrono.mastermarket.base.BaseView;
import com.valrono.mastermarket.module.order.orderList.model.OrderInfo;

import java.util.List;

public interface IOrderListView extends BaseView {

  void setData(List<OrderInfo> data);

  void addData(List<OrderInfo> data);

  void showError(String error);

  void netError();
}
