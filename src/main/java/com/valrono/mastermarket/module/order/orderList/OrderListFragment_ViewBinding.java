/*
 * Looks up list_view as a RefreshListView under the root view the fragment passes in, stores it in
 * listView, and unbind() clears it. There is no constructor that takes the fragment alone, so
 * binding needs its inflated view. A second unbind() throws.
 */
package com.valrono.mastermarket.module.order.orderList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

/**
 * Binds OrderListFragment's annotated views. unbind() releases them.
 */
public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
