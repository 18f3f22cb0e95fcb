/*
 * Binds OrderCanceledFragment2's views and its click handler. The constructor looks up each view
 * in the inflated layout, stores it in the fragment's package-private fields and attaches a
 * listener to the avatar. unbind reverses all of this. The instance holds the fragment and the
 * clicked view only between those two calls.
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

public class OrderCanceledFragment2_ViewBinding implements Unbinder {
  private OrderCanceledFragment2 target;

  /**
   * Kept so unbind can detach the avatar's listener; the same view also backs target.headPhoto.
   */
  private View view2131558629;

  @UiThread
  public OrderCanceledFragment2_ViewBinding(final OrderCanceledFragment2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so the layout and the fields must agree.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // Uses findRequiredView and then castView because this one view serves both the field and the
    // click method.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCanceledFragment2 target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;
    target.score = null;
    target.orderCount = null;
    target.commentCount = null;

    view2131558629.setOnClickListener(null);
    view2131558629 = null;
  }
}
