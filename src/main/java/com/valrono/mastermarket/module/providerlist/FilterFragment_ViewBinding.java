/*
 * Finds the root, panel and FilterView of FilterFragment's layout and wires the shade and OK
 * button to onCloseClicked. unbind nulls the three fields and removes both listeners.
 */
package com.valrono.mastermarket.module.providerlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.module.providerlist.widget.FilterView;

/**
 * Binds FilterFragment's annotated views and click handlers. unbind() releases them.
 */
public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * The two click sources are kept because the fragment has no fields for them, and unbind needs
   * them to remove the listeners.
   */
  private View shadeView;
  private View okBtnView;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView does no cast, since rootLayout and panel are plain View fields. It throws
    // IllegalStateException if the id is missing.
    target.rootLayout = Utils.findRequiredView(source, R.id.filter_root, "field 'rootLayout'");
    target.panel = Utils.findRequiredView(source, R.id.panel, "field 'panel'");
    target.filterView = Utils.findRequiredViewAsType(source, R.id.filter_view, "field 'filterView'", FilterView.class);
    // The shade is looked up only to attach its listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.shade, "method 'onCloseClicked'");
    shadeView = view;
    // The debouncing listener drops a repeat tap in the same frame, so out() is not re-entered
    // from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onCloseClicked'");
    okBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // FilterFragment's null checks in in(), out() and setFilter rely on these fields being nulled
    // after the view is destroyed.
    target.rootLayout = null;
    target.panel = null;
    target.filterView = null;

    // Removing the listeners drops their references to the fragment.
    shadeView.setOnClickListener(null);
    shadeView = null;
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
