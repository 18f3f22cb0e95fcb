/*
 * Binds the row's child views into OrderListItem's package-private fields and releases them again.
 * The constructor fills every field in one pass; unbind clears them, after which the binding
 * cannot be used again.
 */
package com.valrono.mastermarket.module.order.orderList.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class OrderListItem_ViewBinding implements Unbinder {
  private OrderListItem target;

  @UiThread
  public OrderListItem_ViewBinding(OrderListItem target) {
    // The item inflates its own layout, so it serves as both the target and the view tree that is
    // searched.
    this(target, target);
  }

  @UiThread
  public OrderListItem_ViewBinding(OrderListItem target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, naming the field in
    // the message. A layout mismatch therefore fails here rather than later in setData.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.providerTv = Utils.findRequiredViewAsType(source, R.id.providerText, "field 'providerTv'", TextView.class);
    target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameNameTv'", TextView.class);
    target.stateTextTv = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateTextTv'", TextView.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.head_photo, "field 'headPhoto'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickname'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.modeRankTv = Utils.findRequiredViewAsType(source, R.id.mode_rank_tv, "field 'modeRankTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.totel_price, "field 'priceTv'", TextView.class);
    // Fetched as a plain View with no cast, so the button's widget type in the layout can change
    // without touching the field.
    target.moreOrderBtn = Utils.findRequiredView(source, R.id.btn, "field 'moreOrderBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind finds it null and throws instead of
    // passing silently.
    OrderListItem target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.icon = null;
    target.providerTv = null;
    target.gameNameTv = null;
    target.stateTextTv = null;
    target.headPhoto = null;
    target.nickname = null;
    target.timeTv = null;
    target.modeRankTv = null;
    target.priceTv = null;
    target.moreOrderBtn = null;
  }
}
