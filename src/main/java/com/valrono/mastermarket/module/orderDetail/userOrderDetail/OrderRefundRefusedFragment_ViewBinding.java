/*
 * Wires OrderRefundRefusedFragment to its inflated layout with ButterKnife helpers. The
 * constructor looks up each view by id, assigns it into the fragment's package-private fields and
 * attaches debounced click listeners that forward to the fragment's handlers. It keeps the three
 * clicked views so unbind can detach their listeners, and unbind nulls every bound fragment field.
 * The constructor runs on the UI thread against an existing layout, and unbind may be called only
 * once.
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

public class OrderRefundRefusedFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind clears it and uses it to detect a second call.
   */
  private OrderRefundRefusedFragment target;

  private View headPhotoView;
  private View serviceView;
  private View complainView;

  @UiThread
  public OrderRefundRefusedFragment_ViewBinding(final OrderRefundRefusedFragment target, View source) {
    this.target = target;

    View view;
    // This is a required lookup: the helper throws if the id is missing or the view has another
    // type, and the quoted description names the field in that error.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateView'", OrderStateView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoView'", OrderInfoView.class);
    // head_photo is both a bound field and a click target, so it is found once and that same view
    // is cast for the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'headPhoto' and method 'onHeadClick'");
    target.headPhoto = Utils.castView(view, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    headPhotoView = view;
    // The debounced listener collapses a repeat tap that lands before the previous tap has been
    // processed, so the handler is not run twice.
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
    // The service button has only a click handler, so it is not stored in the fragment and the
    // binding keeps it itself.
    view = Utils.findRequiredView(source, R.id.service_btn, "method 'onServiceClick'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onServiceClick(p0);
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
    OrderRefundRefusedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later unbind fails the check above.
    this.target = null;

    target.stateView = null;
    target.infoView = null;
    target.headPhoto = null;
    target.nickname = null;
    target.score = null;
    target.orderCount = null;
    target.commentCount = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer refer to it.
    headPhotoView.setOnClickListener(null);
    headPhotoView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    complainView.setOnClickListener(null);
    complainView = null;
  }
}
