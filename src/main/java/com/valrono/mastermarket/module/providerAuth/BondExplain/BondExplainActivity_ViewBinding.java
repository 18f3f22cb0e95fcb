/*
 * Binds a BondExplainActivity's title, back control, WebView and pay text by id, and unbind()
 * nulls them. The one-argument constructor searches the window's decor view, so the content view
 * must be set first. After unbind() the binder drops the activity, and a further call throws.
 */
package com.valrono.mastermarket.module.providerAuth.BondExplain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

/**
 * Binds BondExplainActivity's annotated views. unbind() releases them.
 */
public class BondExplainActivity_ViewBinding implements Unbinder {
  private BondExplainActivity target;

  @UiThread
  public BondExplainActivity_ViewBinding(BondExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondExplainActivity_ViewBinding(BondExplainActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    // The WebView is only assigned here; nulling the field in unbind() neither stops nor destroys
    // it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'webView'", WebView.class);
    target.payBond = Utils.findRequiredViewAsType(source, R.id.tv_pay_bond, "field 'payBond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after target is set to null.
    BondExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.back = null;
    target.webView = null;
    target.payBond = null;
  }
}
