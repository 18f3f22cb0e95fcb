/*
 * Fills nine fields of an OrderStateView by id, three images, three texts and three linear
 * layouts, and unbind() nulls them. The one-argument constructor passes the view as both target
 * and source. The search therefore runs over its own children and must come after they are
 * inflated into it. A second unbind() throws.
 */
package com.valrono.mastermarket.module.orderDetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds OrderStateView's annotated views. unbind() releases them.
 */
public class OrderStateView_ViewBinding implements Unbinder {
  private OrderStateView target;

  @UiThread
  public OrderStateView_ViewBinding(OrderStateView target) {
    // No window is involved here, unlike the activity bindings. An OrderStateView whose children
    // are not inflated yet fails at image1.
    this(target, target);
  }

  @UiThread
  public OrderStateView_ViewBinding(OrderStateView target, View source) {
    this.target = target;

    // Lookups run in this order, so the first missing id throws and leaves the later fields unset.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.ll3 = null;
  }
}
