/*
 * Connects DirectionalOrderActivity's annotated fields to the views in its layout and clears them
 * again on unbind. Each lookup is by resource id and checks the view's class. The one-argument
 * constructor searches the activity window's decor view.
 */
package com.valrono.mastermarket.module.order.DirectionalOrder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class DirectionalOrderActivity_ViewBinding implements Unbinder {
  private DirectionalOrderActivity target;

  @UiThread
  public DirectionalOrderActivity_ViewBinding(DirectionalOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectionalOrderActivity_ViewBinding(DirectionalOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from source
    // or the view has another class, so the layout must contain all ten views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'headPhoto'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'nickName'", TextView.class);
    target.game = Utils.findRequiredViewAsType(source, R.id.sp_game, "field 'game'", Spinner.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.sp_model, "field 'model'", Spinner.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.sp_num, "field 'num'", Spinner.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'unitPrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'totalPrice'", TextView.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectionalOrderActivity target = this.target;
    // unbind may run only once: the target is set to null first, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views after unbinding.
    target.title = null;
    target.back = null;
    target.headPhoto = null;
    target.nickName = null;
    target.game = null;
    target.model = null;
    target.num = null;
    target.unitPrice = null;
    target.totalPrice = null;
    target.submitOrder = null;
  }
}
