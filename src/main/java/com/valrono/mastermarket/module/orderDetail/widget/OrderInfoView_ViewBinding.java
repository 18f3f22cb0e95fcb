/*
 * Binds the annotated fields of OrderInfoView to its views. The two-argument constructor looks up
 * each id under source and assigns the result to target. unbind nulls every field again. A binding
 * can be cleared only once.
 */
package com.valrono.mastermarket.module.orderDetail.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class OrderInfoView_ViewBinding implements Unbinder {
  private OrderInfoView target;

  /**
   * Uses the target as its own view tree, which matches the ButterKnife.bind(this, this) call in
   * OrderInfoView.
   */
  @UiThread
  public OrderInfoView_ViewBinding(OrderInfoView target) {
    this(target, target);
  }

  @UiThread
  public OrderInfoView_ViewBinding(OrderInfoView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here. The quoted field description is used
    // only in that failure message.
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNumTv'", TextView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameNameTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_name, "field 'areaTv'", TextView.class);
    target.modeTv = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'modeTv'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price'", TextView.class);
    target.totlePrice = Utils.findRequiredViewAsType(source, R.id.coder_totle_price, "field 'totlePrice'", TextView.class);
    // The layout containers are typed as plain View, so they get no type check, only the check
    // that the id exists.
    target.rankLayout = Utils.findRequiredView(source, R.id.rank_layout, "field 'rankLayout'");
    target.areaLayout = Utils.findRequiredView(source, R.id.area_layout, "field 'areaLayout'");
    target.modeLayout = Utils.findRequiredView(source, R.id.mode_layout, "field 'modeLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the IllegalStateException
    // above.
    this.target = null;

    target.orderNumTv = null;
    target.gameNameTv = null;
    target.levelTv = null;
    target.areaTv = null;
    target.modeTv = null;
    target.price = null;
    target.totlePrice = null;
    target.rankLayout = null;
    target.areaLayout = null;
    target.modeLayout = null;
  }
}
