/*
 * Connects SearchActivity's search input and result list to its layout and sends taps on the
 * cancle view to onCancleClicked. The one-argument constructor searches the window's decor view,
 * so the content view must already be set. Each lookup is required, so a missing id or a wrong
 * view type throws at bind time.
 */
package com.valrono.mastermarket.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

/**
 * Binds SearchActivity's annotated views and click handlers. unbind() releases them.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can detach its listener.
   */
  private View cancleView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onCancleClicked'");
    cancleView = view;
    // Debounced, so repeated quick taps do not call onCancleClicked again before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancleClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.listView = null;

    // Detaching the listener stops a late tap from reaching the activity after unbind.
    cancleView.setOnClickListener(null);
    cancleView = null;
  }
}
