/*
 * Finds GrabActivity's title text and refresh list in the given view tree and stores them in the
 * activity's fields. It also wires the btn and back views to the activity's click methods through
 * debouncing listeners. unbind clears those fields, removes the listeners and may run only once.
 */
package com.valrono.mastermarket.module.grab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

/**
 * Binds GrabActivity's annotated views and click handlers. unbind() releases them.
 */
public class GrabActivity_ViewBinding implements Unbinder {
  private GrabActivity target;

  private View btnView;
  private View backView;

  @UiThread
  public GrabActivity_ViewBinding(GrabActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrabActivity_ViewBinding(final GrabActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted string names the field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onGrabBtnClick'");
    btnView = view;
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGrabBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GrabActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous handlers.
    btnView.setOnClickListener(null);
    btnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
