/*
 * Finds the RefreshListView under the given root view, stores it in the fragment's listView, and
 * unbind() sets it back to null. Only the root-taking constructor exists, so the caller passes the
 * fragment's inflated view. If list_view is absent or of another class, the constructor throws.
 */
package com.valrono.mastermarket.module.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

/**
 * Binds ConversationListFragment's annotated views. unbind() releases them.
 */
public class ConversationListFragment_ViewBinding implements Unbinder {
  private ConversationListFragment target;

  @UiThread
  public ConversationListFragment_ViewBinding(ConversationListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
