/*
 * Binds OrderFragment's pager and four indicator views from an inflated layout and wires each
 * indicator's click to its handler. The indicator views are also kept here, so unbind can remove
 * their click listeners as well as clear the fragment's fields.
 */
package com.valrono.mastermarket.module.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View allIndicatorView;
  private View unCompleteIndicatorView;
  private View exceptionIndicatorView;
  private View completeIndicatorView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing, so the layout must hold the pager and all four
    // indicators.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.indicator_all, "field 'allIndicator' and method 'onAllClicked'");
    target.allIndicator = view;
    allIndicatorView = view;
    // DebouncingOnClickListener debounces rapid repeated taps, so a quick burst of clicks reaches
    // onAllClicked once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_un_complete, "field 'unCompleteIndicator' and method 'onUncompleteClicked'");
    target.unCompleteIndicator = view;
    unCompleteIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUncompleteClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_exception, "field 'exceptionIndicator' and method 'onExceptionClicked'");
    target.exceptionIndicator = view;
    exceptionIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExceptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.indicator_complete, "field 'completeIndicator' and method 'onCompleteClicked'");
    target.completeIndicator = view;
    completeIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.allIndicator = null;
    target.unCompleteIndicator = null;
    target.exceptionIndicator = null;
    target.completeIndicator = null;

    // Removing the listeners stops them from reaching the fragment through target once it has been
    // unbound.
    allIndicatorView.setOnClickListener(null);
    allIndicatorView = null;
    unCompleteIndicatorView.setOnClickListener(null);
    unCompleteIndicatorView = null;
    exceptionIndicatorView.setOnClickListener(null);
    exceptionIndicatorView = null;
    completeIndicatorView.setOnClickListener(null);
    completeIndicatorView = null;
  }
}
