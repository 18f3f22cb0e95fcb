/*
 * Binds OrderCanceledFragment's two views, the state header and the info block, into the
 * fragment's fields and clears them again on unbind.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;

public class OrderCanceledFragment_ViewBinding implements Unbinder {
  private OrderCanceledFragment target;

  @UiThread
  public OrderCanceledFragment_ViewBinding(OrderCanceledFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if the layout lacks the id or holds a
    // view of another type.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so calling unbind twice throws instead of silently succeeding.
    OrderCanceledFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
  }
}
