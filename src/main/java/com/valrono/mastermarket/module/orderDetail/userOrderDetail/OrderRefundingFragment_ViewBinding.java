/*
 * Wires OrderRefundingFragment to its layout with ButterKnife helpers. The constructor assigns
 * each looked-up view into the fragment's fields and attaches debounced listeners for the avatar,
 * cancel-refund and complaint taps, each forwarding to the matching handler. The three clicked
 * views are kept here so unbind can detach their listeners. unbind also nulls the seven bound
 * fields, and it may be called only once.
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

public class OrderRefundingFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind nulls it and relies on that to reject a second call.
   */
  private OrderRefundingFragment target;

  private View headPhotoView;
  private View cancelRefundView;
  private View complainView;

  @UiThread
  public OrderRefundingFragment_ViewBinding(final OrderRefundingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or has the wrong type, and the quoted text
    // names the field in the error.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // One lookup serves both the headPhoto field and the avatar's click listener.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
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
    // The cancel-refund button is found only to attach its listener and is never assigned into the
    // fragment.
    view = Utils.findRequiredView(source, R.id.cancle_refund_btn, "method 'onCancelRefundClick'");
    cancelRefundView = view;
    // The debounced listener ignores a repeat tap that arrives before the earlier one is
    // processed, so the confirmation dialog is not opened twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelRefundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complain_btn, "method 'onComplainClick'");
    complainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComplainClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundingFragment target = this.target;
    // Throws if bindings were already cleared, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so the check above trips on any later call.
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;
    target.score = null;
    target.orderCount = null;
    target.commentCount = null;

    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    // Detaching each listener frees the anonymous class that holds the fragment.
    cancelRefundView.setOnClickListener(null);
    cancelRefundView = null;
    complainView.setOnClickListener(null);
    complainView = null;
  }
}
