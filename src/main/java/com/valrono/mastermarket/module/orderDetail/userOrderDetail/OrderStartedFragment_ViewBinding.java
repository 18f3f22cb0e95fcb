/*
 * Connects OrderStartedFragment to its inflated layout. The constructor finds each required view
 * in source, stores it in the fragment's fields, and sends clicks on the avatar and on the
 * complete and refund buttons to the fragment's handlers. The clickable views are also kept here,
 * so unbind can remove their listeners and clear every reference; after that the binder cannot be
 * used again.
 */
package com.valrono.mastermarket.module.orderDetail.userOrderDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.orderDetail.widget.OrderInfoView;
import com.valrono.mastermarket.module.orderDetail.widget.OrderStateView;

public class OrderStartedFragment_ViewBinding implements Unbinder {
  private OrderStartedFragment target;

  private View view2131558629;

  private View view2131558954;

  private View view2131558953;

  @UiThread
  public OrderStartedFragment_ViewBinding(final OrderStartedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so the layout must hold every id bound here.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // head_photo is both a field and a click target. It is found once as a plain View and then
    // cast, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    view2131558629 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeadClick(p0);
      }
    });
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.order_count, "field 'orderCount'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complete_order_btn, "method 'onOrderCompleteClick'");
    view2131558954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderCompleteClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_order_btn, "method 'onOrderRefundClick'");
    view2131558953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderRefundClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStartedFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;
    target.score = null;
    target.orderCount = null;
    target.commentCount = null;

    // The listeners capture target, so removing them stops these views from keeping the fragment
    // reachable after unbind.
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558954.setOnClickListener(null);
    view2131558954 = null;
    view2131558953.setOnClickListener(null);
    view2131558953 = null;
  }
}
