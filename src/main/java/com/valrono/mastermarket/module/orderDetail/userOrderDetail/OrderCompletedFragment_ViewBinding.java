/*
 * Connects OrderCompletedFragment to its layout. The constructor fills seven view fields and hooks
 * three clickable views to onHeadClick, onMoreClick and onComplainClick through debouncing
 * listeners. unbind undoes both steps. Each clickable view is kept in its own field so its
 * listener can be removed later.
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

public class OrderCompletedFragment_ViewBinding implements Unbinder {
  private OrderCompletedFragment target;

  /**
   * These three fields hold the clicked views until unbind. The first is the same view as
   * headPhoto; the other two are buttons with no matching field in the fragment.
   */
  private View view2131558629;

  private View view2131558916;

  private View view2131558915;

  @UiThread
  public OrderCompletedFragment_ViewBinding(final OrderCompletedFragment target, View source) {
    this.target = target;

    View view;
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    view2131558629 = view;
    // The debouncing listener drops repeated taps in quick succession, then passes the view on to
    // the fragment's handler.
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
    // Buttons bound only to a method are looked up with findRequiredView and never cast, since no
    // typed field receives them.
    view = Utils.findRequiredView(source, R.id.more_order_btn, "method 'onMoreClick'");
    view2131558916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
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
    OrderCompletedFragment target = this.target;
    // Fails on a second call; target is cleared before the fields so that this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;
    target.score = null;
    target.orderCount = null;
    target.commentCount = null;

    // Removing the listeners stops the views from holding the anonymous classes' reference to the
    // fragment.
    view2131558629.setOnClickListener(null);
    view2131558629 = null;
    view2131558916.setOnClickListener(null);
    view2131558916 = null;
    view2131558915.setOnClickListener(null);
    view2131558915 = null;
  }
}
