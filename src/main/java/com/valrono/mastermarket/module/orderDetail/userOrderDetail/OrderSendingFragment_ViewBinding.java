/*
 * Binds OrderSendingFragment's views by id. The state and info widgets, the match-count text and
 * the clock text are assigned into the fragment, and the cancel-order button gets a debounced
 * listener that forwards to onOrderCancleClick. unbind, allowed once, clears those four fields and
 * detaches the button's listener.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;

public class OrderSendingFragment_ViewBinding implements Unbinder {
  private OrderSendingFragment target;

  /**
   * Only the button is kept, because it is the one view whose listener unbind must remove.
   */
  private View cancelOrderView;

  @UiThread
  public OrderSendingFragment_ViewBinding(final OrderSendingFragment target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    target.matchCountTv = Utils.findRequiredViewAsType(source, R.id.matchCount_text, "field 'matchCountTv'", TextView.class);
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'timerTv'", TextView.class);
    // The button is not a fragment field and is found only so its click handler can be attached.
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "method 'onOrderCancleClick'");
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderCancleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSendingFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.matchCountTv = null;
    target.timerTv = null;

    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
  }
}
