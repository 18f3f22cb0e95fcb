/*
 * Binds OrderRefundAgreedFragment's seven view fields and wires the avatar to onHeadClick and the
 * complain button to onComplainClick. It keeps both clicked views so that unbind can detach their
 * listeners after nulling the fragment's fields. Unlike the completed-order binding, it has no
 * more-orders button.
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

public class OrderRefundAgreedFragment_ViewBinding implements Unbinder {
  private OrderRefundAgreedFragment target;

  private View view2131558629;

  /**
   * Holds the complain button, which has no field of its own in the fragment.
   */
  private View view2131558915;

  @UiThread
  public OrderRefundAgreedFragment_ViewBinding(final OrderRefundAgreedFragment target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // One lookup supplies both headPhoto and the click target; castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    view2131558629 = view;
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
    // If the layout has no complain_btn, this call throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.complain_btn, "method 'onComplainClick'");
    view2131558915 = view;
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
    OrderRefundAgreedFragment target = this.target;
    // Guards against a second unbind; by that point the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;
    target.score = null;
    target.orderCount = null;
    target.commentCount = null;

    // Each listener is cleared before its view is dropped, so the view no longer keeps the
    // fragment reachable.
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558915.setOnClickListener(null);
    view2131558915 = null;
  }
}
