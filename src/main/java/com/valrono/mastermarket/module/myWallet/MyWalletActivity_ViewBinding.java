/*
 * Looks up four views of a MyWalletActivity by id and stores them in its fields, and unbind()
 * clears them. The one-argument constructor searches the window's decor view, so it must run after
 * the content view is set. After unbind() the fields are null and the binder holds no activity, so
 * a second unbind() throws.
 */
package com.valrono.mastermarket.module.myWallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.refreshlistview.RefreshListView;

/**
 * Binds MyWalletActivity's annotated views. unbind() releases them.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_balance_num = Utils.findRequiredViewAsType(source, R.id.tv_balance_num, "field 'tv_balance_num'", TextView.class);
    // The list is cast to the project's RefreshListView, so the layout must declare that class at
    // this id or binding fails.
    target.walletContent = Utils.findRequiredViewAsType(source, R.id.lv_wallet_content, "field 'walletContent'", RefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.tv_balance_num = null;
    target.walletContent = null;
  }
}
