/*
 * Binds the nine annotated view fields of OrderInfoInputActivity (title, back row, six spinners
 * and submit button) to the views with matching ids, and nulls them on unbind.
 * findRequiredViewAsType throws, naming the field, if an id is missing from the layout or belongs
 * to a view of another type.
 */
package com.valrono.mastermarket.module.order.OrderInfoInput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class OrderInfoInputActivity_ViewBinding implements Unbinder {
  private OrderInfoInputActivity target;

  @UiThread
  public OrderInfoInputActivity_ViewBinding(OrderInfoInputActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoInputActivity_ViewBinding(OrderInfoInputActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gameSpinner = Utils.findRequiredViewAsType(source, R.id.sp_game, "field 'gameSpinner'", Spinner.class);
    target.serviceAreaSpinner = Utils.findRequiredViewAsType(source, R.id.sp_service_area, "field 'serviceAreaSpinner'", Spinner.class);
    target.patternSpinner = Utils.findRequiredViewAsType(source, R.id.sp_pattern, "field 'patternSpinner'", Spinner.class);
    target.danAreaSpinner = Utils.findRequiredViewAsType(source, R.id.sp_dan, "field 'danAreaSpinner'", Spinner.class);
    target.priceSpinner = Utils.findRequiredViewAsType(source, R.id.sp_price, "field 'priceSpinner'", Spinner.class);
    target.numSpinner = Utils.findRequiredViewAsType(source, R.id.sp_num, "field 'numSpinner'", Spinner.class);
    target.submit_order = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submit_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw IllegalStateException. Afterwards the
    // activity's spinners and button are null, so no listener may touch them.
    OrderInfoInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.gameSpinner = null;
    target.serviceAreaSpinner = null;
    target.patternSpinner = null;
    target.danAreaSpinner = null;
    target.priceSpinner = null;
    target.numSpinner = null;
    target.submit_order = null;
  }
}
